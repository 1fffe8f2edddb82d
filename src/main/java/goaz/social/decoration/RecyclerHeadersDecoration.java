package goaz.social.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a header view above each item whose position the adapter says has one. The header is not
 * an adapter row: the item is pushed down by the header's height and the header is drawn in that
 * space.
 */
public class RecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    public interface HeaderAdapter {
        boolean hasHeader(int position);

        View getHeaderView(int position);
    }

    private final HeaderAdapter mAdapter;
    private final SparseArray<View> mHeaders = new SparseArray<>();

    public RecyclerHeadersDecoration(HeaderAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Header for the position, built the first time it is asked for and measured to the list's
     * width (again whenever that width changes).
     */
    private View getHeader(RecyclerView parent, int position) {
        View header = mHeaders.get(position);
        if (header == null) {
            header = mAdapter.getHeaderView(position);
            mHeaders.put(position, header);
        }
        // The layout manager knows the width already while the list is being measured.
        int width = parent.getLayoutManager().getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (header.getWidth() != width || header.isLayoutRequested()) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && mAdapter.hasHeader(position)) {
            outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !mAdapter.hasHeader(position)) {
                continue;
            }
            View header = getHeader(parent, position);
            c.save();
            c.translate(parent.getPaddingLeft(), child.getTop() - header.getHeight() + child.getTranslationY());
            header.draw(c);
            c.restore();
        }
    }
}
