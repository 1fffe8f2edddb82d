/*
 * Base RecyclerView adapter that places an optional header row before and an optional footer row
 * after a list of items, and translates between adapter positions and list indexes. The hasHeader
 * and hasFooter flags drive getItemCount, getItemViewType and the plus-or-minus-one offset used
 * when binding and notifying. Subclasses supply item holders through crearItem and may override
 * crearHeader, crearFooter and the bind hooks. The items list may be null until set or added to;
 * setItems, the add methods, remove and clear change only the list, while update, insert,
 * insertFirst, clean and updateItem also notify. mRecyclerView is held from attachment until
 * destroy and drives scrolling.
 */
package goaz.social.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

import goaz.social.listeners.SuccessListener;

import java.util.ArrayList;
import java.util.List;

public abstract class GoazRecyclerViewAdapter<T, Header extends GoazViewHolder, Item extends GoazViewHolder, Footer extends GoazViewHolder> extends RecyclerView.Adapter<GoazViewHolder> {

    protected RecyclerView mRecyclerView;
    /**
     * Null until passed to the constructor, setItems or an add method; getItemsSize and contains
     * treat null as empty.
     */
    protected ArrayList<T> items;
    protected RequestManager mRequestManager;

    /**
     * setHasHeader changes this without notifying; since every position then shifts by one, a full
     * update() is needed afterwards.
     */
    private boolean hasHeader;
    private boolean hasFooter;

    protected GoazRecyclerViewAdapter(boolean hasHeader, boolean hasFooter) {
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    protected GoazRecyclerViewAdapter(boolean hasHeader, boolean hasFooter, ArrayList<T> items) {
        this(hasHeader, hasFooter);
        this.items = items;
    }

    protected View inflateItem(@NonNull ViewGroup viewGroup, @LayoutRes int layout) {
        return getInflater(viewGroup.getContext()).inflate(layout, viewGroup, false);
    }

    /**
     * With a null parent the inflated root loses its layout params, so the ViewGroup overload is
     * preferable when a parent exists.
     */
    protected View inflateItem(@NonNull Context context, @LayoutRes int layout) {
        return getInflater(context).inflate(layout, null, false);
    }

    private LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /**
     * HEADER and FOOTER are negative so they do not clash with item types as long as
     * getCustomItemViewType returns 0 or above.
     */
    public interface ITEM_TYPE {
        int ITEM = 0;
        int HEADER = -10;
        int FOOTER = -11;
    }

    public ArrayList<T> getItems() {
        return this.items;
    }

    public int getItemsSize() {
        return items != null ? items.size() : 0;
    }

    /**
     * Takes a list index with no header offset; getRealItem takes an adapter position instead.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    public T getRealItem(int position) {
        // With a header, adapter position 1 is list index 0; position 0 would give index -1 and
        // throw.
        return items.get(hasHeader ? (position - 1) : position);
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public void update(ArrayList<T> items) {
        this.setItems(items);
        this.update();
    }

    public void insert(ArrayList<T> novedades) {
        // New rows go just before the footer: 3 items with header and footer give a count of 5 and
        // start position 4, where the first new item lands. Requires items to be non-null.
        int position = getItemCount() - (hasFooter ? 1 : 0);
        this.items.addAll(novedades);
        this.notifyItemRangeInserted(position, novedades.size());
    }

    public void insertFirst(ArrayList<T> novedades) {
        this.items.addAll(0, novedades);
        // New rows start right after the header, at adapter position 1, or 0 without one.
        this.notifyItemRangeInserted(hasHeader ? 1 : 0, novedades.size());
    }

    public void update() {
        notifyDataSetChanged();
    }

    public void addItem(T novedad) {
        // Creates the list on first use; no notify is sent.
        if (items == null)
            items = new ArrayList<>();

        items.add(novedad);
    }

    public void addItems(ArrayList<T> result) {
        if (items == null)
            items = new ArrayList<>();

        items.addAll(result);
    }

    public void addItems(int pos, ArrayList<T> result) {
        if (items == null)
            items = new ArrayList<>();

        // pos is a list index, not an adapter position.
        items.addAll(pos, result);
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    protected void set(int index, T novedad) {
        items.set(index, novedad);
    }

    protected boolean hasHeader() {
        return hasHeader;
    }

    protected boolean hasFooter() {
        return hasFooter;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    protected void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void clear() {
        if (items != null && items.size() > 0)
            this.items.clear();
    }

    public void add(T item) {
        if (items == null)
            this.items = new ArrayList<>();

        this.items.add(item);
    }

    public void remove(T item) {
        items.remove(item);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and the last position the footer when those flags are on;
        // anything else goes to the subclass with the header offset removed. Header, footer and 2
        // items: 0 is HEADER, 3 is FOOTER, 1 and 2 become custom(0) and custom(1).
        return position == 0 && hasHeader ? ITEM_TYPE.HEADER :
                ((position == (getItemCount() - 1)) && hasFooter) ? ITEM_TYPE.FOOTER :
                        getCustomItemViewType(hasHeader ? position - 1 : position);
    }

    /**
     * Override to use several item layouts; it receives the list index.
     */
    protected int getCustomItemViewType(int position) {
        return ITEM_TYPE.ITEM;
    }

    @Override
    public int getItemCount() {
        return (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0) + getItemsSize();
    }

    @NonNull
    @Override
    public final GoazViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // A header or footer type only produces a header or footer holder while the matching flag
        // is on; otherwise crearItem is used.
        if (viewType == ITEM_TYPE.HEADER && hasHeader)
            return crearHeader(viewGroup, viewType);
        else if (viewType == ITEM_TYPE.FOOTER && hasFooter)
            return crearFooter(viewGroup, viewType);
        else
            return crearItem(viewGroup, viewType);
    }

    /**
     * Must return a holder for every type not handled as header or footer, including custom types.
     */
    protected abstract Item crearItem(@NonNull ViewGroup viewGroup, int viewType);

    /**
     * Returns null by default, so a subclass that turns on hasHeader must override it; crearFooter
     * works the same way.
     */
    protected Header crearHeader(@NonNull ViewGroup viewGroup, int viewType) {
        return null;
    }

    protected Footer crearFooter(@NonNull ViewGroup viewGroup, int viewType) {
        return null;
    }

    /**
     * The payload hooks do nothing by default, so partial rebinds with payloads change nothing
     * unless overridden.
     */
    @SuppressWarnings("unchecked")
    protected void onBindHeader(@NonNull Header viewHolder, int position, @NonNull List payloads) {

    }

    @SuppressWarnings("unchecked")
    protected void onBindItem(@NonNull Item viewHolder, int position, @NonNull List payloads) {

    }

    @SuppressWarnings("unchecked")
    protected void onBindFooter(@NonNull Footer viewHolder, int position, @NonNull List payloads) {

    }

    /**
     * Header and footer receive the adapter position unchanged, items receive the list index.
     * Exceptions from binding are logged and swallowed, leaving the row as it was.
     */
    @Override
    public final void onBindViewHolder(@NonNull GoazViewHolder viewHolder, int position) {
        try {
            switch (viewHolder.getItemViewType()) {
                case ITEM_TYPE.HEADER:
                    onBindHeader((Header) viewHolder, position);
                    break;
                case ITEM_TYPE.FOOTER:
                    onBindFooter((Footer) viewHolder, position);
                    break;
                default:
                    onBindItem((Item) viewHolder, hasHeader ? position - 1 : position);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull GoazViewHolder viewHolder, int position, @NonNull List payloads) {
        try {
            // With no payloads the superclass falls back to the two-argument onBindViewHolder,
            // i.e. a full bind.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(viewHolder, position, payloads);
                return;
            }

            switch (viewHolder.getItemViewType()) {
                case ITEM_TYPE.HEADER:
                    onBindHeader((Header) viewHolder, position, payloads);
                    break;
                case ITEM_TYPE.FOOTER:
                    onBindFooter((Footer) viewHolder, position, payloads);
                    break;
                default:
                    onBindItem((Item) viewHolder, hasHeader ? position - 1 : position, payloads);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The public bind defaults just forward to the holder's bind.
     */
    public void onBindHeader(@NonNull Header viewHolder, int position) {
        viewHolder.bind(position);
    }

    public void onBindItem(@NonNull Item viewHolder, int position) {
        viewHolder.bind(position);
    }

    public void onBindFooter(@NonNull Footer viewHolder, int position) {
        viewHolder.bind(position);
    }

    protected final void notificarAniadirItem() {
        // Meant for right after one item is appended: the last item sits at adapter position size
        // with a header, size - 1 without; 3 items with a header give 3.
        notifyItemInserted(hasHeader ? items.size() : items.size() - 1);
    }

    public final void notificarAniadirItem(int posicion) {
        // posicion is a list index; the header adds one.
        notifyItemInserted(hasHeader ? (posicion + 1) : posicion);
    }

    protected final void notificarBorradoItem(int position) {
        notifyItemRemoved(hasHeader ? (position + 1) : position);
    }

    protected final void notificarCambioItem(int position) {
        notificarCambioItem(position, null);
    }

    /**
     * posicion is a list index, moved one down when there is a header.
     */
    private void notificarCambioItem(int posicion, @Nullable String payload) {
        if (hasHeader)
            super.notifyItemChanged(posicion + 1);
        else
            super.notifyItemChanged(posicion, payload);
    }

    public final void notificarCambioItems() {
        notificarCambioItems(null);
    }

    protected final void notificarCambioItems(@Nullable String payload) {
        // The range covers only the items and starts after the header, leaving header and footer
        // rows unchanged.
        int posicionInicial = 0;
        int size = items.size();

        if (hasHeader) {
            posicionInicial = 1;
        }

        notifyItemRangeChanged(posicionInicial, size, payload);
    }

    /**
     * Clamps a value into 0..getItemCount() - 1, one step per loop: with 5 items, a header and no
     * footer the upper bound is 5, so 7 becomes 5 and -2 becomes 0.
     */
    private int checkOutOfRecyclerBounds(int end) {
        while (end > items.size() - (hasFooter ? 0 : 1) + (hasHeader ? 1 : 0))
            --end;

        while (end < 0)
            ++end;

        return end;
    }

    public final void notificarCambioRangoItems(int posicionInicial, int size) {
        notificarCambioRangoItems(posicionInicial, size, null);
    }

    public final void notificarCambioRangoItems(int posicionInicial, int size, @Nullable String payload) {
        // Only with a header is the start moved one down and both start and size clamped: 4 items,
        // start 1 and size 10 give start 2 and size 4.
        if (hasHeader) {
            posicionInicial = posicionInicial + 1;
            size = checkOutOfRecyclerBounds(size);
            posicionInicial = checkOutOfRecyclerBounds(posicionInicial);
        }
        notifyItemRangeChanged(posicionInicial, size, payload);
    }

    public final void notificarHeader() {
        // Always adapter position 0, which holds the header only when hasHeader is on.
        super.notifyItemChanged(0);
    }

    public final void notificarFooter() {
        // The last adapter position, which holds the footer only when hasFooter is on.
        super.notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for scrolling, clean and subclasses; detaching does not clear it, destroy does.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(@NonNull GoazViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            // Lets the holder release what it bound before reuse; failures are logged.
            holder.limpiar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull GoazViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull GoazViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull GoazViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected boolean areItems() {
        return items != null && items.size() > 0;
    }

    protected boolean areNoItems() {
        return !areItems();
    }

    protected void clearItems() {
        if (items != null && items.size() > 0)
            this.items.clear();
    }

    /**
     * Limpia el adaptador y notificar el borrado de sus elementos
     */
    public void clean() {
        // Returns only when there are no rows at all, header and footer included. The item count
        // is read before clearing so notifyItemRangeRemoved gets the number removed; header and
        // footer rows stay. The scroll it starts is posted 300 ms ahead, so it runs after the
        // removal.
        try {
            if (getItemCount() == 0)
                return;

            scrollToTop();

            int size = getItemsSize();
            this.clearItems();
            notifyItemRangeRemoved(hasHeader ? 1 : 0, size);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Actualiza un novedad
     *
     * @param item La novedad a actualizar
     */
    public void updateItem(T item) {
        // Matching uses equals; the given object replaces the first equal element and its row is
        // notified with an empty-string payload.
        if (notContains(item))
            return;

        int pos = indexOf(item);
        set(pos, item);
        notifyItemChanged(hasHeader ? pos + 1 : pos, "");
    }

    public void updateItem(T item, Object payload) {
        if (notContains(item))
            return;

        int pos = indexOf(item);
        set(pos, item);
        notifyItemChanged(hasHeader ? pos + 1 : pos, payload);
    }

    public boolean contains(T item) {
        return items != null && items.contains(item);
    }

    private boolean notContains(T item) {
        return !contains(item);
    }

    /**
     * Does nothing if not attached, or if a LinearLayoutManager already shows position 0; the
     * listener is not called then. Otherwise the scroll is posted 300 ms later and only the first
     * listener is called, in finally, so it runs even if scrolling throws.
     */
    public void scrollToTop(SuccessListener... successListener) {
        try {
            if (mRecyclerView == null)
                return;

            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0)
                    return;
            }

            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mRecyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (successListener != null && successListener.length > 0)
                            successListener[0].onSuccess();
                    }
                }
            }, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void smoothScrollTop(SuccessListener... successListener) {
        try {
            if (mRecyclerView == null)
                return;

            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0)
                    return;
            }

            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mRecyclerView.smoothScrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (successListener != null && successListener.length > 0)
                            successListener[0].onSuccess();
                    }
                }
            }, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollTo(T item, SuccessListener... successListener) {
        try {
            // The index is looked up again when the post runs 600 ms later, so it follows list
            // changes made in between; a header adds one.
            if (items == null || item == null || items.indexOf(item) == -1)
                return;

            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mRecyclerView.scrollToPosition(items.indexOf(item) + (hasHeader ? 1 : 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (successListener != null && successListener.length > 0)
                            successListener[0].onSuccess();
                    }
                }
            }, 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void smoothScrollTo(T item, SuccessListener... successListener) {
        try {
            if (items == null || item == null || items.indexOf(item) == -1)
                return;

            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mRecyclerView.smoothScrollToPosition(items.indexOf(item) + (hasHeader ? 1 : 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (successListener != null && successListener.length > 0)
                            successListener[0].onSuccess();
                    }
                }
            }, 600);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the adapter on the view also triggers the detach callback; the view reference is
     * then dropped.
     */
    public void destroy() {
        try {
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(null);
                mRecyclerView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by densityDpi / 160 and truncates: 16dp at 480 dpi gives 48 px.
        return (int) (dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
}
