package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * Frame that shows one child at a time: 0 = loading, 1 = content, 2 = placeholder.
 */
public class GoazFrameLayout extends ViewAnimator {

    public GoazFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
