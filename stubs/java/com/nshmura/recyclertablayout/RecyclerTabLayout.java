/* Stand-in for RecyclerTabLayout (com.nshmura.recyclertablayout, not served): a small working
 * replacement. A horizontal RecyclerView with one tab per page of the adapter's ViewPager that
 * follows the selected page; the adapter's holders select a page when clicked. */
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerTabLayout extends RecyclerView {

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTabLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setUpWithAdapter(final Adapter<?> adapter) {
        adapter.setCurrentIndicatorPosition(adapter.getViewPager().getCurrentItem());
        setAdapter(adapter);
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.setCurrentIndicatorPosition(position);
                adapter.notifyDataSetChanged();
                // The tab strip jumps straight to the selected tab, and this class paints no
                // indicator of its own. The library scrolls the strip along with the page swipe
                // and draws the indicator under the selected tab.
                scrollToPosition(position);
            }
        });
    }

    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

        protected ViewPager mViewPager;
        protected int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }
}
