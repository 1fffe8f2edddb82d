/*
 * Swipe-to-refresh container that stops claiming a gesture once the finger has moved sideways more
 * than the touch slop, so children that scroll horizontally keep it. The X recorded on ACTION_DOWN
 * is the point each ACTION_MOVE is measured from. Other actions fall through to the superclass.
 */
package goaz.social.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeRefreshLayoutWithHorizontal extends SwipeRefreshLayout{

    private float startX;
    private int touchSlop;

    public SwipeRefreshLayoutWithHorizontal(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeRefreshLayoutWithHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = ev.getX();
                float xDiff = Math.abs(eventX - startX);
                // With a slop of 16 px and a down at x=100, a move to x=120 gives 20 > 16, so
                // false is returned and the superclass is skipped for that move.
                if (xDiff > touchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

}
