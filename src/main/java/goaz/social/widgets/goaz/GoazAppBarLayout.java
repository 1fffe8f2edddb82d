/*
 * App bar that listens to its own offset changes and maps each vertical offset to EXPANDED,
 * COLLAPSED or IDLE, calling the listener only when the mapped state differs from the last one
 * seen.
 */
package goaz.social.widgets.goaz;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * AppBarLayout that reports when it becomes fully expanded, fully collapsed, or anything in
 * between (IDLE). Each state is reported once, when it is entered.
 */
public class GoazAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    public interface OnStateChangeListener {
        void onStateChange(State state);
    }

    private OnStateChangeListener mListener;
    /**
     * Null until the first offset change, so that first change always counts as new and is
     * reported, if a listener is set.
     */
    private State mState;

    public GoazAppBarLayout(Context context) {
        super(context);
        addOnOffsetChangedListener(this);
    }

    public GoazAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(this);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets run from 0 down to minus the total scroll range; e.g. with a range of 200, an
        // offset of 0 is EXPANDED, -200 is COLLAPSED and -80 is IDLE.
        State state = verticalOffset == 0 ? State.EXPANDED
                : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED
                : State.IDLE;
        if (state != mState) {
            mState = state;
            if (mListener != null) {
                mListener.onStateChange(state);
            }
        }
    }
}
