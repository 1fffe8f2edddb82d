/*
 * Base holder whose bind and limpiar hooks are empty; GoazRecyclerViewAdapter calls bind when a
 * row is bound and limpiar when it is recycled. Helpers read resources through the item view's
 * context.
 */
package goaz.social.adapters;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GoazViewHolder extends RecyclerView.ViewHolder {
    public GoazViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(int position) {

    }

    public void limpiar() {
    }

    /**
     * The generic return spares callers a cast; a missing id yields null.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * A failed lookup is logged and gives "", so the text shown becomes blank instead of the bind
     * throwing; the formatted variant does the same.
     */
    protected String getString(@StringRes int id) {
        try {
            return getContext().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @ColorInt
    protected int getColor(int res) {
        return ContextCompat.getColor(getContext(), res);
    }

    protected String getString(@StringRes int id, Object... args) {
        try {
            return getContext().getString(id, args);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
