/*
 * Gives each grid photo cell half the spacing on every side, so neighbouring cells end up one full
 * spacing apart. The outer edges of the grid keep a half spacing.
 */
package goaz.social.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FotosItemDecoration extends RecyclerView.ItemDecoration {

    private int mSizeGridSpacingPx;
    private int mGridSize;
    
    
    public FotosItemDecoration(int espaciado, int columnas) {
        mSizeGridSpacingPx = espaciado;
        mGridSize = columnas;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {

        int frameWidth = (int) (((float) parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);

        //set the item offset
        outRect.top = mSizeGridSpacingPx / 2;
        // Integer division: an odd spacing such as 5 gives 2 per side, so cells sit 4 apart.
        outRect.left = mSizeGridSpacingPx/2;
        outRect.right = mSizeGridSpacingPx/2;
        outRect.bottom = mSizeGridSpacingPx/2;
    }
}
