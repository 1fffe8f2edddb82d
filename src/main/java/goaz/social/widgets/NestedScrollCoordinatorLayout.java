/*
 * CoordinatorLayout that acts as a nested-scrolling parent for its children and also as a
 * nested-scrolling child of the view that contains it. Each parent-side callback first runs the
 * CoordinatorLayout handling, then relays the event upward through a NestedScrollingChildHelper.
 * That helper holds the child-side state: the enabled flag and the parent that accepted each
 * scroll type. A nested scroll from an inner view therefore starts, scrolls, flings and stops in
 * the outer parent in step with this layout.
 */
package goaz.social.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.NestedScrollingChild2;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * CoordinatorLayout that, besides handling the nested scrolls of its children, passes them on to
 * its own nested-scrolling parent (e.g. an outer CoordinatorLayout whose bottom bar hides on
 * scroll). Its behaviors get the first share of each scroll, the parent what is left.
 */
public class NestedScrollCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild2 {

    /**
     * Owns the upward half; every NestedScrollingChild2 method below delegates to it, and the
     * overloads without a type argument pass TYPE_TOUCH.
     */
    private final NestedScrollingChildHelper mChildHelper;

    public NestedScrollCoordinatorLayout(Context context) {
        super(context);
        mChildHelper = new NestedScrollingChildHelper(this);
        // The helper's start and dispatch calls do nothing while it is disabled, so without this
        // nothing would be passed upward.
        setNestedScrollingEnabled(true);
    }

    // Parent side: handle, then forward.

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        boolean handled = super.onStartNestedScroll(child, target, axes, type);
        // The parent start is tried even when the behaviors decline, and the result is true if
        // either side accepts, so the inner view keeps sending events when only the outer parent
        // wants them.
        return startNestedScroll(axes, type) || handled;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        stopNestedScroll(type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Behaviors here see the full delta first, and only what they leave is offered upward.
        // E.g. for dy=30 with 10 taken here, the parent is offered 20 and takes 5, and the inner
        // view is told 15 was consumed.
        int[] own = new int[2];
        super.onNestedPreScroll(target, dx, dy, own, type);
        int[] parent = new int[2];
        dispatchNestedPreScroll(dx - own[0], dy - own[1], parent, null, type);
        consumed[0] = own[0] + parent[0];
        consumed[1] = own[1] + parent[1];
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // The inner view's consumed and unconsumed amounts go up unchanged, after the behaviors
        // here have seen them.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // The || short-circuits: the parent is asked only if no behavior here took the pre-fling,
        // and a pre-fling the parent consumes is reported to the inner view as consumed.
        return super.onNestedPreFling(target, velocityX, velocityY) || dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed) || dispatchNestedFling(velocityX, velocityY, consumed);
    }

    // Child side: NestedScrollingChild2 through the helper.

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return mChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
