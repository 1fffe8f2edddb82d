/*
 * Adds spacing around RecyclerView items: each side gets the horizontal or vertical margin. It can
 * optionally drop the outer gap before the first item or after the last item along the chosen
 * axis. The constructors fix the margins, the orientation and the two skip flags. getItemOffsets
 * then reads them for each item as it is laid out.
 */
package goaz.social.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EspacioItemDecoration extends RecyclerView.ItemDecoration{

    /**
     * Defaults to vertical. getItemOffsets treats any value other than HORIZONTAL as vertical.
     */
    private int mOrientation = VERTICAL;

    private final int margenHorizontal;
    private final int margenVertical;

    private boolean omitirPrimer;
    private boolean omitirUltimo;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public EspacioItemDecoration(int margenHorizontal, int margenVertical) {
        this.margenHorizontal = margenHorizontal;
        this.margenVertical = margenVertical;
    }

    public EspacioItemDecoration(int margenHorizontal, int margenVertical, boolean omitirPrimerUltimo) {
        this.margenHorizontal = margenHorizontal;
        this.margenVertical = margenVertical;

        omitirPrimer = omitirPrimerUltimo;
        omitirUltimo = omitirPrimerUltimo;
    }

    public EspacioItemDecoration(int orientacion, int margenHorizontal, int margenVertical) {
        mOrientation = orientacion;
        this.margenHorizontal = margenHorizontal;
        this.margenVertical = margenVertical;
    }

    public EspacioItemDecoration(int orientacion, int margenHorizontal, int margenVertical, boolean omitirPrimerUltimo) {

        this(orientacion, margenHorizontal, margenVertical);

        omitirPrimer = omitirPrimerUltimo;
        omitirUltimo = omitirPrimerUltimo;
    }

    public EspacioItemDecoration(int orientacion, int margenHorizontal, int margenVertical, boolean omitirPrimer, boolean omitirUltimo) {

        this(orientacion, margenHorizontal, margenVertical);

        this.omitirPrimer = omitirPrimer;
        this.omitirUltimo = omitirUltimo;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){

        // The first-item check wins. With a single item and both flags set, only the leading gap
        // is removed: vertically that gives top 0 and bottom margenVertical.
        if (omitirPrimer && parent.getChildAdapterPosition(view) == 0) {

            if (mOrientation != HORIZONTAL) {

                outRect.left = outRect.right = margenHorizontal;

                outRect.top = 0;
                outRect.bottom = margenVertical;

            } else {

                outRect.left = 0;
                outRect.right = margenHorizontal;

                outRect.bottom = outRect.top = margenVertical;
            }
        } else if (omitirUltimo && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {

            // Last item. Omitting the trailing gap needs parent.getAdapter() to be set, since its
            // item count locates the last position.
            if (mOrientation != HORIZONTAL) {

                outRect.left = outRect.right = margenHorizontal;

                outRect.top = margenVertical;
                outRect.bottom = 0;

            } else {

                outRect.left = margenHorizontal;
                outRect.right = 0;

                outRect.bottom = outRect.top = margenVertical;
            }
        } else {
            // Middle items, and any item whose flag is off, get the full margin on all four sides.
            // Adjacent items are therefore separated by twice each margin, e.g. 8 px vertical
            // gives 16 px between rows.
            outRect.right = outRect.left = margenHorizontal;
            outRect.bottom = outRect.top = margenVertical;
        }
    }
}
