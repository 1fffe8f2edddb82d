package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * Expandable text laid over a photo: unless the layout gives it a background, it gets one that
 * darkens from transparent at the top to translucent black at the bottom, so light text reads
 * over any image.
 */
public class GradientTextView extends ExpandableTextView {

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.TRANSPARENT, Color.argb(179, 0, 0, 0)}));
        }
    }
}
