/*
 * Layout manager whose scrolling on either axis can be turned off at runtime by one flag, which
 * both canScroll checks combine with the answer LinearLayoutManager gives for its orientation.
 */
package goaz.social.layoutmanagers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off (user and programmatic scrolling alike).
 */
public class ScrollableLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so the manager scrolls like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean mScrollEnabled = true;

    public ScrollableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        mScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return mScrollEnabled && super.canScrollVertically();
    }
}
