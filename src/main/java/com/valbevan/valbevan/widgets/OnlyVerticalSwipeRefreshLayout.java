package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.util.AttributeSet;

import goaz.social.widgets.SwipeRefreshLayoutWithHorizontal;

/**
 * Pull to refresh that leaves horizontal drags to its children.
 */
public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayoutWithHorizontal {

    public OnlyVerticalSwipeRefreshLayout(Context context) {
        super(context);
    }

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
