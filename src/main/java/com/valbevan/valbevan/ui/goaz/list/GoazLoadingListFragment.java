/*
 * Base fragment whose content is a RecyclerView. setupViews finds the list and configures its
 * padding, decoration, layout manager, optional snapping and the subclass's adapter through
 * overridable hooks, then calls the no-argument setupRecyclerView hook. An adapter data observer
 * switches between the inherited mostrarPlaceholder and mostrarContenido according to whether the
 * adapter is empty. onDestroy unregisters that observer and releases either the adapter or the
 * list. getDefinedAdapter and getItemCount return null or 0 before setup has installed an adapter.
 */
package com.valbevan.valbevan.ui.goaz.list;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ui.goaz.GoazLoadingFragment;

import goaz.social.DimensionUtils;
import goaz.social.KeyboardUtils;
import goaz.social.adapters.GoazRecyclerViewAdapter;
import goaz.social.decoration.EspacioItemDecoration;
import goaz.social.decoration.RecyclerHeadersDecoration;
import goaz.social.listeners.EmptyRecyclerViewObserver;
import goaz.social.listeners.MiddleItemFinder;
import goaz.social.widgets.multisnaprecyclerview.MultiSnapRecyclerView;
import goaz.social.widgets.multisnaprecyclerview.OnSnapListener;

import timber.log.Timber;

/**
 * Adapter is the concrete type that getAdapter supplies and that getDefinedAdapter casts back to.
 */
public abstract class GoazLoadingListFragment<Adapter extends RecyclerView.Adapter>
        extends GoazLoadingFragment {

    /**
     * This is null until setupViews finds the view. onDestroy sets it back to null when the
     * adapter is not a GoazRecyclerViewAdapter.
     */
    protected RecyclerView mRecyclerView;
    /**
     * The same instance is kept so onDestroy can unregister exactly the observer that was
     * registered.
     */
    private EmptyRecyclerViewObserver mEmptyObserver;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void setupViews(View rootView) {
        super.setupViews(rootView);
        setupRecyclerView(rootView);
    }

    private void setupRecyclerView(View rootView) {
        try {
            mRecyclerView = rootView.findViewById(getRecyclerViewId());
            // A missing view, or one that already has an adapter, stops setup here, so repeating
            // setupViews on the same view does not add decorations or listeners twice. The finally
            // block still runs the subclass hook.
            if (mRecyclerView == null || mRecyclerView.getAdapter() != null) {
                return;
            }
            mRecyclerView.setPadding(getPaddingStart(), getPaddingTop(), getPaddingEnd(), getPaddingBottom());
            mRecyclerView.setClipToPadding(isClipToPadding());
            if (hasItemDecoration()) {
                RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
                if (itemDecoration != null) {
                    mRecyclerView.addItemDecoration(itemDecoration);
                }
            }
            mRecyclerView.setHasFixedSize(hasFixedSize());
            // getLayoutManager keeps a manager already set on the view and otherwise creates a
            // LinearLayoutManager.
            mRecyclerView.setLayoutManager(getLayoutManager());
            // A MultiSnapRecyclerView reports snapped positions itself. Any other RecyclerView
            // gets a PagerSnapHelper plus a MiddleItemFinder scroll listener, which casts the
            // layout manager and so needs a LinearLayoutManager here.
            if(isSnap()) {
                if(mRecyclerView instanceof MultiSnapRecyclerView) {
                    ((MultiSnapRecyclerView) mRecyclerView).setOnSnapListener(new OnSnapListener() {
                        @Override
                        public void snapped(int newSnappedPosition) {
                            onMiddleItemtSelected(newSnappedPosition);
                        }
                    });
                } else {
                    SnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(mRecyclerView);
                    mRecyclerView.addOnScrollListener(new MiddleItemFinder((LinearLayoutManager) mRecyclerView.getLayoutManager(), middleElement -> onMiddleItemtSelected(middleElement), 0));
                }
            }
            Adapter adapter = getAdapter();
            // Adapters that implement HeaderAdapter also get a header decoration, added after the
            // spacing decoration.
            if (adapter instanceof RecyclerHeadersDecoration.HeaderAdapter) {
                mRecyclerView.addItemDecoration(new RecyclerHeadersDecoration((RecyclerHeadersDecoration.HeaderAdapter) adapter));
            }
            mRecyclerView.setAdapter(adapter);
            if (hideKeyboardWhenScroll()) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        KeyboardUtils.hideKeyBoard(GoazLoadingListFragment.this);
                    }
                });
            }
            // EmptyRecyclerViewObserver reports whether the adapter is empty, and this choice
            // toggles between the placeholder and the content.
            mEmptyObserver = new EmptyRecyclerViewObserver(adapter) {
                @Override
                public void isAdapterEmpty(boolean isEmpty) {
                    if (isEmpty) {
                        mostrarPlaceholder();
                    } else {
                        mostrarContenido();
                    }
                }
            };
            adapter.registerAdapterDataObserver(mEmptyObserver);
            // The snap setup is repeated only when no fling listener is set. Attaching a
            // PagerSnapHelper above installs one, so for a plain RecyclerView this block is
            // skipped.
            if(isSnap() && mRecyclerView.getOnFlingListener() == null) {
                if(mRecyclerView instanceof MultiSnapRecyclerView) {
                    ((MultiSnapRecyclerView) mRecyclerView).setOnSnapListener(new OnSnapListener() {
                        @Override
                        public void snapped(int newSnappedPosition) {
                            onMiddleItemtSelected(newSnappedPosition);
                        }
                    });
                } else {
                    SnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(mRecyclerView);
                    mRecyclerView.addOnScrollListener(new MiddleItemFinder((LinearLayoutManager) mRecyclerView.getLayoutManager(), middleElement -> onMiddleItemtSelected(middleElement), 0));
                }
            }
        } catch (Exception ex) {
            // An exception during setup is printed instead of thrown, which can leave the list
            // partly configured.
            ex.printStackTrace();
        } finally {
            // The subclass hook runs whenever the view was found, including when setup returned
            // early because an adapter already existed.
            if (mRecyclerView != null) {
                setupRecyclerView();
            }
        }
    }

    protected boolean isClipToPadding(){
        return false;
    }
    protected void setupRecyclerView() {
        Timber.d("");
    }

    protected boolean hasItemDecoration() {
        return true;
    }

    protected boolean isSnap(){
        return false;
    }

    protected void onMiddleItemtSelected(int middleElement) {
        Timber.i("");
    }

    @Nullable
    public Adapter getDefinedAdapter(){
        // The result is null before setup, when no adapter is set, or after onDestroy has cleared
        // the list. The cast to Adapter is unchecked.
        return mRecyclerView != null && mRecyclerView.getAdapter() != null ? (Adapter)mRecyclerView.getAdapter() : null;
    }

    @NonNull
    protected abstract Adapter getAdapter();

    @IdRes
    protected int getRecyclerViewId() {
        return R.id.rv;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager() != null ? mRecyclerView.getLayoutManager() : new LinearLayoutManager(getContext());
    }

    @Nullable
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Builds the spacing decoration with 0 and 6 dp converted to pixels. An override returning
        // null means no spacing decoration is added.
        return new EspacioItemDecoration(0, DimensionUtils.convertDpToPixelInt(6f, getContext()));
    }

    protected boolean hideKeyboardWhenScroll() {
        return true;
    }

    protected int getPaddingStart() {
        return 0;
    }

    protected int getPaddingEnd() {
        return 0;
    }

    protected int getPaddingTop() {
        return 0;
    }

    protected int getPaddingBottom() {
        return 0;
    }

    protected boolean hasFixedSize() {
        return false;
    }

    public int getItemCount() {
        // Returns 0 when there is no list or no adapter yet.
        return getDefinedAdapter() != null ? getDefinedAdapter().getItemCount() : 0;
    }

    /**
     * Every scroll listener is removed, including a snap MiddleItemFinder. Only the
     * keyboard-hiding listener is re-added, and this version first checks that the keyboard is
     * shown before hiding it.
     */
    protected void clearOnScrollListeners() {
        if (mRecyclerView != null) {
            mRecyclerView.clearOnScrollListeners();
            if (hideKeyboardWhenScroll()) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (KeyboardUtils.isShown(getContext())) {
                            KeyboardUtils.hideKeyBoard(GoazLoadingListFragment.this);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        Timber.i("");
        // The observer is unregistered while the adapter is still reachable through the list.
        Adapter adapter = getDefinedAdapter();
        if (adapter != null) {
            if (mEmptyObserver != null) {
                adapter.unregisterAdapterDataObserver(mEmptyObserver);
                mEmptyObserver = null;
            }
            // A GoazRecyclerViewAdapter cleans up through its own destroy and stays attached to
            // the list. Any other adapter is detached and the list reference is dropped, after
            // which getDefinedAdapter returns null.
            if (adapter instanceof GoazRecyclerViewAdapter) {
                ((GoazRecyclerViewAdapter) adapter).destroy();
            } else {
                if (mRecyclerView != null) {
                    mRecyclerView.clearOnScrollListeners();
                    mRecyclerView.setAdapter(null);
                    mRecyclerView = null;
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Both animator toggles do nothing without a list. enableAnimator installs a
     * DefaultItemAnimator only when none is set, so repeated calls change nothing.
     */
    protected void disableAnimator() {
        if (mRecyclerView == null) return;
        if (mRecyclerView.getItemAnimator() == null) return;
        mRecyclerView.setItemAnimator(null);
    }

    protected void enableAnimator() {
        if (mRecyclerView == null) return;
        if (mRecyclerView.getItemAnimator() != null) return;
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
