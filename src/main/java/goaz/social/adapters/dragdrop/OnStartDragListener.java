/*
 * Single-method callback that receives the view holder whose drag should start.
 */
package goaz.social.adapters.dragdrop;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
