/*
 * Image view clipped to an oval that matches its current size. Every constructor installs one
 * shared outline provider and turns on clipping to the outline, so both the drawable and the
 * background are cut to the ellipse, which is a circle when the view is square.
 */
package goaz.social.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * ImageView clipped to the circle (oval) inscribed in its bounds, background included.
 */
public class CircularImageView extends AppCompatImageView {

    private static final ViewOutlineProvider OVAL = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Computed from the view's size each time the outline is requested, so one static
            // provider serves every instance.
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    };

    public CircularImageView(Context context) {
        super(context);
        init();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOutlineProvider(OVAL);
        setClipToOutline(true);
    }
}
