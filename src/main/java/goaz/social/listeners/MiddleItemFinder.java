/*
 * Scroll listener that, whenever the list enters one chosen scroll state, scans the laid-out
 * children for the one whose centre lies nearest the list's centre along the layout manager's
 * orientation, then passes that child's adapter position to a callback. The layout manager,
 * callback and state are fixed at construction, and no state is kept between calls.
 */
package goaz.social.listeners;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Each time the list's scroll state becomes the given one (e.g. RecyclerView.SCROLL_STATE_IDLE
 * once a fling or snap has settled), reports the adapter position of the item whose centre is
 * nearest the centre of the list.
 */
public class MiddleItemFinder extends RecyclerView.OnScrollListener {

    public interface MiddleItemCallback {
        void scrollFinished(int middleElement);
    }

    private final LinearLayoutManager mLayoutManager;
    private final MiddleItemCallback mCallback;
    private final int mControlState;

    public MiddleItemFinder(LinearLayoutManager layoutManager, MiddleItemCallback callback, int controlState) {
        mLayoutManager = layoutManager;
        mCallback = callback;
        mControlState = controlState;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Every other state change is ignored, such as the dragging or settling states when the
        // chosen state is idle.
        if (newState != mControlState) {
            return;
        }
        boolean horizontal = mLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        // Centre in the list's own coordinates, the same ones child.getLeft and getTop use, e.g.
        // 540 for a 1080-px-wide horizontal list.
        float centro = horizontal ? recyclerView.getWidth() / 2f : recyclerView.getHeight() / 2f;
        int middle = RecyclerView.NO_POSITION;
        float menorDistancia = Float.MAX_VALUE;
        for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
            View child = mLayoutManager.getChildAt(i);
            float centroHijo = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float distancia = Math.abs(centroHijo - centro);
            // Strict less-than keeps the child that comes earlier in layout order when two are
            // equally near.
            if (distancia < menorDistancia) {
                menorDistancia = distancia;
                middle = mLayoutManager.getPosition(child);
            }
        }
        // NO_POSITION remains only when no child is laid out, and then the callback is skipped.
        if (middle != RecyclerView.NO_POSITION) {
            mCallback.scrollFinished(middle);
        }
    }
}
