/*
 * RecyclerView decoration that reserves space after each item in getItemOffsets and paints the
 * divider in that space in onDraw. Both methods ask tieneDivisor which items get a divider. The
 * divider drawable is read from the theme once; when the theme has none, no space is reserved and
 * nothing is drawn. The inset shortens the divider only at its start.
 */
package goaz.social.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider (android:listDivider) after every item, indented by an inset on
 * the leading side: from the left for a vertical list, from the top for a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any orientation value other than HORIZONTAL is treated as vertical.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable mDivider;
    private final int mOrientation;
    /**
     * The inset is in pixels and is applied only at the start of each divider.
     */
    private final int mInset;
    private final boolean mOcultarUltimo;

    public DividerItemDecoration(Context context, int orientation, int inset) {
        this(context, orientation, inset, false);
    }

    /**
     * @param ocultarUltimo true leaves the last item without a divider after it
     */
    public DividerItemDecoration(Context context, int orientation, int inset, boolean ocultarUltimo) {
        // The styled attributes are released right after the drawable is read, as TypedArray
        // requires.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
        mInset = inset;
        mOcultarUltimo = ocultarUltimo;
    }

    private boolean tieneDivisor(View view, RecyclerView parent) {
        if (mDivider == null) {
            return false;
        }
        // Example: with 5 items and mOcultarUltimo set, position 4 gets no divider and positions 0
        // to 3 do.
        int position = parent.getChildAdapterPosition(view);
        return !(mOcultarUltimo && position == parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!tieneDivisor(view, parent)) {
            // An item without a divider gets no offset, so no gap is left after it.
            outRect.setEmpty();
        } else if (mOrientation == HORIZONTAL) {
            // In a horizontal list the space goes to the right of each item and is as wide as the
            // divider.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!tieneDivisor(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL) {
                // The divider starts past the child's right margin and follows its translation, so
                // it moves with animated items.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop() + mInset, left + mDivider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                // Example: a child with bottom 200, bottom margin 8 and translationY 0 gets a
                // divider from y 208 to 208 plus the intrinsic height, starting at paddingLeft
                // plus the inset.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft() + mInset, top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            }
            // One drawable is shared, so its bounds are set just before each draw.
            mDivider.draw(c);
        }
    }
}
