/*
 * RecyclerView that grows to its full content height, optionally capped, instead of scrolling
 * inside its parent. Each constructor turns off nested scrolling. onMeasure swaps in an AT_MOST
 * height spec and then writes the measured height into the layout params. A nonzero maxHeight or
 * maxWidth from the setters caps the measured size, and 0 means no cap.
 */
package goaz.social.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class NonScrollRecyclerView extends RecyclerView{

    private int maxHeight = 0;
    private int maxWidth = 0;

    public NonScrollRecyclerView(Context context) {
        super(context);
        this.setNestedScrollingEnabled(false);
    }

    public NonScrollRecyclerView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setNestedScrollingEnabled(false);
    }

    public NonScrollRecyclerView(Context context,  @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setNestedScrollingEnabled(false);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Integer.MAX_VALUE >> 2 keeps the size inside the bits MeasureSpec uses for size, because the
     * top two bits hold the mode.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        // A very large AT_MOST spec so that the view takes the full
        // height of its content instead of scrolling.
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);

        // With maxHeight 300, content 500 px tall measures at no more than 300.
        if (this.maxHeight != 0) {
            // The largest height possible.
            heightSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight,
                    View.MeasureSpec.AT_MOST);
        }
        // The parent's width spec is used unless a nonzero maxWidth replaces it, and a replaced
        // spec drops the parent's own width limit.
        if (this.maxWidth != 0) {
            // The largest width possible.
            widthSpec = View.MeasureSpec.makeMeasureSpec(this.maxWidth,
                    View.MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);

        // Layout params must exist here, which holds once the view is in a parent. Setting height
        // to the measured value fixes it for later layout passes.
        ViewGroup.LayoutParams param = this.getLayoutParams();
        // Fix the view's height to the measured height.
        param.height = this.getMeasuredHeight();
    }

}
