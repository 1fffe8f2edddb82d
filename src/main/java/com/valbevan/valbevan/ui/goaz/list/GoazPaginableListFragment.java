/*
 * Keeps a RecyclerView list loading more pages of a paginated result as the user scrolls toward
 * either end. updatePager stores the response in mPaginable and attaches a new
 * PagerOnScrollListener. When that listener sees the visible items come within a third of a page
 * of an end, it calls nextPage for the page before firstPage or after lastPage, and it ignores
 * further scrolls until finishedWork runs. The callback's onSuccess sends each response to
 * updateUp to prepend it or to updateDown to append it, and these move the listener's page bounds.
 * Its onFinished hides the progress bar and releases the listener.
 */
package com.valbevan.valbevan.ui.goaz.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ws.responses.goaz.ItemPagina;
import com.valbevan.valbevan.ws.responses.goaz.Paginable;
import com.valbevan.valbevan.ws.retrofit.callback.GoazCallback;

import goaz.social.adapters.GoazRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public abstract class GoazPaginableListFragment<Adapter extends GoazRecyclerViewAdapter, Model> extends GoazLoadingListFragment<Adapter> {

    /**
     * Last paginated response given to updatePager; updateDown and updateUp move its page to each
     * newly loaded page, and onDestroy clears it.
     */
    protected Paginable<Model> mPaginable;
    /**
     * Shared response handler for page requests: onSuccess merges the page into the adapter and
     * onFinished releases the scroll listener, so a page request must report through this callback
     * or the listener stays blocked.
     */
    protected GoazCallback<Paginable<Model>> callback = new GoazCallback<Paginable<Model>>(getContext()) {

        @Override
        public void onSuccess(final Paginable<Model> goAzResponse) {
            Timber.i("Página %s Total %s", goAzResponse.getPage(), goAzResponse.getCount());
            // A null or empty result changes nothing, not even the listener's page bounds, so the
            // next scroll can ask for the same page again.
            if (goAzResponse.getResult() != null && goAzResponse.getResult().size() != 0) {
                try {
                    // Only the first element's type is tested; when it is an ItemPagina every
                    // element is cast and stamped with the response's page number, and a cast
                    // failure is caught without stopping the insertion below.
                    final Model item = goAzResponse.getResult().get(0);
                    if (item instanceof ItemPagina) {
                        for (Model model : goAzResponse.getResult()) {
                            ((ItemPagina) model).setPagina(goAzResponse.getPage());
                        }
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                // A page below the first loaded page means the user scrolled up, so it is
                // prepended; e.g. with firstPage 3, response page 2 goes to updateUp while page 4
                // goes to updateDown.
                if (goAzResponse.getPage() < mPagerListener.getFirstPage())
                    updateUp(goAzResponse);
                else
                    updateDown(goAzResponse);
            } else
                Timber.i("Página sin contenido");
        }

        @Override
        public void onFinished() {
            // Hides the progress bar and clears the listener's working flag so the next scroll can
            // request another page.
            onFinishedNextPageCall();
        }
    };
    /**
     * Listener holding the loaded page range; it is replaced on every updatePager and is null
     * before the first one and after onDestroy.
     */
    protected PagerOnScrollListener mPagerListener;
    private ProgressBar mProgressBar;

    public GoazPaginableListFragment() {
    }

    @Override
    protected boolean addRefreshLayout() {
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_recycler_view_paginable;
    }

    @Override
    protected int getToolbarLayout() {
        return R.layout.include_appbar;
    }

    @Override
    protected boolean withNestedScroll() {
        return true;
    }


    /**
     * When true, each incoming page is sorted with Collections.reverseOrder before insertion,
     * which needs the Model elements to be Comparable.
     */
    protected boolean isReverse() {
        return false;
    }

    /**
     * Reinicia el paginador con los datos recibidos.
     * <p>
     * Por defecto se desplaza al inicio del listado salvo que omitScrollToTop[0] sea true.
     */
    protected void updatePager(final Paginable<Model> paginable, final boolean... omitScrollToTop) {
        try {
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
            // The list scrolls to the top unless the first vararg is true; a missing or empty
            // vararg counts as false, and the scroll is skipped when the offset is already 0.
            if (omitScrollToTop == null || omitScrollToTop.length < 1 || !omitScrollToTop[0]) {
                if (mRecyclerView.computeVerticalScrollOffset() > 0)
                    mRecyclerView.scrollToPosition(0);
            }
            mPaginable = paginable;
            // The old listener is removed first so only one listener tracks pages; its bounds are
            // dropped, and the new one starts with first and last page both equal to paginable's
            // page.
            if (mPagerListener != null)
                mRecyclerView.removeOnScrollListener(mPagerListener);
            mPagerListener = new PagerOnScrollListener(mPaginable.getPage(), mPaginable.getLimit(), mPaginable.getCount());
            // The progress bar is looked up here, so mostrarProgress does nothing until
            // updatePager has run once.
            mProgressBar = getProgressBar();
            mRecyclerView.addOnScrollListener(mPagerListener);
        } catch (final Exception err) {
            err.printStackTrace();
        }
    }

    protected ProgressBar getProgressBar() {
        return (ProgressBar) findViewById(R.id.pb);
    }

    protected void clearPaginable() {
        Timber.i("");
        if (mPaginable != null)
            mPaginable.clear();
    }

    @Override
    public void onRefresh() {
        try {
            super.onRefresh();
            try {
                // Releasing and detaching the listener stops scrolling during the refresh from
                // asking for pages; a listener is attached again only by the next updatePager.
                if (mPagerListener != null) {
                    mPagerListener.finishedWork();
                    mRecyclerView.removeOnScrollListener(mPagerListener);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            call();
        } catch (final Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Called by the scroll listener with the page size and the page number to load; this base
     * version only shows the progress bar.
     */
    protected void nextPage(final int limite, final int page) {
        mostrarProgress(true);
    }

    protected void onFinishedNextPageCall() {
        mostrarProgress(false);
        if (mPagerListener != null)
            mPagerListener.finishedWork();
    }

    /**
     * Appends after the current items and notifies the range from the old count; e.g. 30 items
     * plus a 30-item page notifies positions 30 to 59. On failure the whole adapter is refreshed
     * instead.
     */
    protected void updateDown(@NonNull final Paginable<Model> goAzResponse) {
        Timber.d("");
        try {
            final ArrayList<Model> result = goAzResponse.getResult();
            if (isReverse())
                Collections.sort(result, Collections.reverseOrder());
            final int inicio = getDefinedAdapter().getItemCount();
            getDefinedAdapter().addItems(result);
            getDefinedAdapter().notifyItemRangeInserted(inicio, result.size());
        } catch (Exception e) {
            e.printStackTrace();
            getDefinedAdapter().notifyDataSetChanged();
        } finally {
            // Runs even when insertion failed, so lastPage and mPaginable's page still move to the
            // received page.
            try {
                mPagerListener.setLastPage(goAzResponse.getPage());
                mPaginable.setPage(goAzResponse.getPage());
            } catch (final Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Prepends the page at position 0; the count before insertion lets the finally block tell
     * whether anything was added.
     */
    protected void updateUp(final Paginable<Model> paginable) {
        int cantidadPrevia = 0;
        try {
            cantidadPrevia = getDefinedAdapter().getItemCount();
            final ArrayList<Model> result = paginable.getResult();
            if (isReverse())
                Collections.sort(result, Collections.reverseOrder());
            getDefinedAdapter().addItems(0, result);
            getDefinedAdapter().notifyItemRangeInserted(0, result.size());
        } catch (final Exception err) {
            err.printStackTrace();
            getDefinedAdapter().notifyDataSetChanged();
        } finally {
            //Solo se avanza de página si se han añadido elementos
            if (getDefinedAdapter().getItemCount() != cantidadPrevia) {
                mPagerListener.setFirstPage(paginable.getPage());
                mPaginable.setPage(paginable.getPage());
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            Timber.i("");
            if (mPaginable != null)
                mPaginable.clear();
            if (mPagerListener != null) {
                mRecyclerView.removeOnScrollListener(mPagerListener);
                mPagerListener = null;
            }
        } catch (final Exception err) {
            err.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returns silently when no progress bar has been looked up yet.
     */
    private void mostrarProgress(final boolean mostrar) {
        if (mProgressBar == null)
            return;
        mProgressBar.setVisibility(mostrar ? View.VISIBLE : View.GONE);
    }

    /**
     * Tracks the loaded range from firstPage to lastPage and asks for the neighbouring page when
     * the visible items near either end of the adapter.
     */
    public class PagerOnScrollListener extends RecyclerView.OnScrollListener {
        private int limite;
        /**
         * Set while a page request is pending; onScrolled ignores every scroll event until
         * finishedWork clears it.
         */
        private boolean working;

        private int lastPage;
        private int firstPage;

        private int totalPage;

        /**
         * Distance in items from either end that triggers a load, a third of the page size by
         * integer division: 10 for a limit of 30, and 0 for limits under 3.
         */
        private int treshold;

        protected PagerOnScrollListener(final int page, final int limit, final int count) {
            this.lastPage = page;
            this.firstPage = page;
            this.limite = limit;
            // Rounds count / limite up: count 95 with limit 30 gives 3 + 1 = 4 pages, while count
            // 90 gives exactly 3.
            this.totalPage = count / limite + (count % limite <= 0 ? 0 : 1);

            treshold = limite / 3;
        }

        @Override
        public void onScrolled(@NonNull final RecyclerView rv, final int dx, final int dy) {
            try {
                if (working) {
                    return;
                }
                // The flag is set before reading positions; it is reset at the end only when no
                // page was requested, while a request leaves it set until finishedWork.
                working = true;

                int primero = RecyclerView.NO_POSITION;
                int ultimovisible = RecyclerView.NO_POSITION;
                final RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();

                // Only linear and grid managers are read; with any other manager both positions
                // stay NO_POSITION and the event is dropped below.
                if (layoutManager instanceof GridLayoutManager) {
                    final GridLayoutManager manager = (GridLayoutManager) layoutManager;
                    primero = manager.findFirstVisibleItemPosition();
                    ultimovisible = manager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    final LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    primero = manager.findFirstVisibleItemPosition();
                    ultimovisible = manager.findLastVisibleItemPosition();
                }

                //Sin elementos visibles
                if (primero == RecyclerView.NO_POSITION && ultimovisible == RecyclerView.NO_POSITION) {
                    working = false;
                    return;
                }

                // Earlier pages are checked first. With limit 30 (threshold 10), first visible 4
                // and firstPage 3 request page 2; otherwise, with 60 items and last visible 52, 10
                // + 52 >= 60 requests lastPage + 1 while pages remain.
                if (primero - treshold < 0 && firstPage > 1) {
                    nextPage(limite, firstPage - 1);
                    return;
                } else if (treshold + ultimovisible >= rv.getAdapter().getItemCount() && lastPage < totalPage) {
                    nextPage(limite, lastPage + 1);
                    return;
                }
            } catch (final Exception err) {
                err.printStackTrace();
            }

            working = false;
        }

        /**
         * Called from onFinishedNextPageCall and onRefresh; lets the next scroll event request a
         * page again.
         */
        public void finishedWork() {
            Timber.d("");
            working = false;
        }


        public void setFirstPage(final int firstPage) {
            this.firstPage = firstPage;
        }

        public void setLastPage(final int lastPage) {
            this.lastPage = lastPage;
        }

        public int getFirstPage() {
            return firstPage;
        }

        public int getLastPage() {
            return lastPage;
        }
    }
}
