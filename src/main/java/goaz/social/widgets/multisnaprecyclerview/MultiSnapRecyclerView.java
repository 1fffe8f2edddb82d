/*
 * RecyclerView whose constructor attaches an anonymous SnapHelper that hands every decision to a
 * private delegator. On a fling, the delegator picks the child whose centre is nearest the list's
 * centre, steps one position in the fling's direction and clamps to the adapter's range; the
 * helper then asks for the pixel distance needed to centre the target. That distance query also
 * reports the snap to the OnSnapListener once the target needs no more scrolling, so the listener
 * may hear the same position more than once.
 */
package goaz.social.widgets.multisnaprecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that snaps the item nearest its centre to the centre, one item per fling, and
 * reports the position it settled on to its {@link OnSnapListener}.
 */
public class MultiSnapRecyclerView extends RecyclerView {

    /**
     * Holds the listener; it is created with the view, so setOnSnapListener works whether it is
     * called before or after the helper is attached.
     */
    private final CenterSnapHelperDelegator mDelegator = new CenterSnapHelperDelegator();

    public MultiSnapRecyclerView(Context context) {
        this(context, null);
    }

    public MultiSnapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSnapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new SnapHelper() {
            @Override
            public int[] calculateDistanceToFinalSnap(@NonNull LayoutManager layoutManager, @NonNull View targetView) {
                return mDelegator.calculateDistanceToFinalSnap(layoutManager, targetView);
            }

            @Override
            public View findSnapView(LayoutManager layoutManager) {
                return mDelegator.findSnapView(layoutManager);
            }

            @Override
            public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
                return mDelegator.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            }
        }.attachToRecyclerView(this);
    }

    public void setOnSnapListener(OnSnapListener listener) {
        mDelegator.setListener(listener);
    }

    /**
     * Centre gravity: an item's centre goes to the list's centre.
     */
    private static class CenterSnapHelperDelegator extends BaseSnapHelperDelegator {

        private OnSnapListener mListener;

        @Override
        void setListener(OnSnapListener listener) {
            mListener = listener;
        }

        private static OrientationHelper helper(LayoutManager layoutManager) {
            return layoutManager.canScrollHorizontally()
                    ? OrientationHelper.createHorizontalHelper(layoutManager)
                    : OrientationHelper.createVerticalHelper(layoutManager);
        }

        /**
         * True only for the first or last adapter item whose edge already sits at the padded list
         * edge in the direction it would still have to move, so its centre can never reach the
         * list's centre; e.g. the first item, flush at the start, with a negative distance.
         */
        private static boolean enBorde(OrientationHelper helper, LayoutManager layoutManager, View view, int distance) {
            int position = layoutManager.getPosition(view);
            boolean extremo = position == 0 || position == layoutManager.getItemCount() - 1;
            return extremo && (distance < 0
                    ? helper.getDecoratedStart(view) >= helper.getStartAfterPadding()
                    : helper.getDecoratedEnd(view) <= helper.getEndAfterPadding());
        }

        private static int distancia(OrientationHelper helper, View view) {
            // Centres are measured along the scroll axis in decorated pixels; e.g. a 300-px item
            // starting at 100, in a list with no padding and 1080 of space, gives 250 - 540 =
            // -290.
            int centroVista = helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2;
            int centroLista = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
            return centroVista - centroLista;
        }

        /**
         * Once the target is already in place (nothing left to scroll, or an edge item the list
         * cannot move any further) the snap is reported.
         */
        @Override
        int[] calculateDistanceToFinalSnap(@NonNull LayoutManager layoutManager, @NonNull View targetView) {
            OrientationHelper helper = helper(layoutManager);
            int distance = distancia(helper, targetView);
            int[] out = layoutManager.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
            // Both the exact-centre case and the stuck-at-the-edge case report here, so the first
            // and last items still produce a snap event.
            if ((distance == 0 || enBorde(helper, layoutManager, targetView, distance)) && mListener != null) {
                mListener.snapped(layoutManager.getPosition(targetView));
            }
            return out;
        }

        @Override
        View findSnapView(LayoutManager layoutManager) {
            OrientationHelper helper = helper(layoutManager);
            View closest = null;
            // Linear scan of the laid-out children; it returns null when none are attached, and on
            // a tie the first child found wins.
            int min = Integer.MAX_VALUE;
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View child = layoutManager.getChildAt(i);
                int d = Math.abs(distancia(helper, child));
                if (d < min) {
                    min = d;
                    closest = child;
                }
            }
            return closest;
        }

        /**
         * One item forward or back from the one nearest the centre, following the fling's
         * direction.
         */
        @Override
        int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
            View snapView = findSnapView(layoutManager);
            if (snapView == null) {
                return RecyclerView.NO_POSITION;
            }
            int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
            // Only the sign of the velocity decides the step: any positive value gives +1, any
            // negative -1, zero gives 0, so even a hard fling moves just one item. E.g. nearest
            // item 5 with velocityX 3000 targets 6, clamped to the last index.
            int position = layoutManager.getPosition(snapView) + (velocity > 0 ? 1 : velocity < 0 ? -1 : 0);
            return Math.max(0, Math.min(layoutManager.getItemCount() - 1, position));
        }
    }
}
