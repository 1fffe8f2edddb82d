/* Stand-in for IndefinitePagerIndicator (com.rbrooks.indefinitepagerindicator, not served): a small
 * working replacement that draws one dot per page of the attached ViewPager, the selected one
 * highlighted. */
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class IndefinitePagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mSelected;

    public IndefinitePagerIndicator(Context context) {
        this(context, null);
    }

    public IndefinitePagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndefinitePagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void attachToViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mSelected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    /** As wide as the dots and one dot high (wrap_content would otherwise fill the parent). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (count * 12 * density), widthMeasureSpec), resolveSize((int) (8 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mViewPager == null || mViewPager.getAdapter() == null) return;
        int count = mViewPager.getAdapter().getCount();
        float density = getResources().getDisplayMetrics().density;
        float spacing = 12 * density;
        float x = (getWidth() - (count - 1) * spacing) / 2f;
        for (int i = 0; i < count; i++, x += spacing) {
            // Every page gets a full-size dot in fixed white or gray, so many pages give a wide
            // row. The library shows a limited number of dots, shrinks the ones at the edges, and
            // takes colours and sizes from XML attributes.
            mPaint.setColor(i == mSelected ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, getHeight() / 2f, 4 * density, mPaint);
        }
    }
}
