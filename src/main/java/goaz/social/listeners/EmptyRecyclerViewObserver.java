/*
 * Adapter observer that, after a full change, an insertion or a removal, calls the subclass's
 * isAdapterEmpty with whether the adapter now holds zero items.
 */
package goaz.social.listeners;

import android.support.v7.widget.RecyclerView;

/**
 * Reports, after every change to the adapter's data, whether the adapter is now empty.
 */
public abstract class EmptyRecyclerViewObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView.Adapter<?> mAdapter;

    public EmptyRecyclerViewObserver(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
    }

    public abstract void isAdapterEmpty(boolean isEmpty);

    /**
     * Reads the count from the adapter given at construction; onItemRangeChanged and
     * onItemRangeMoved are not overridden here, so they do not trigger a report.
     */
    private void comprobar() {
        isAdapterEmpty(mAdapter.getItemCount() == 0);
    }

    @Override
    public void onChanged() {
        comprobar();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        comprobar();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        comprobar();
    }
}
