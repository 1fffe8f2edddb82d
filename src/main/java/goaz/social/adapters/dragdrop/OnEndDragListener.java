/*
 * Single-method callback that signals a finished drag and passes a position.
 */
package goaz.social.adapters.dragdrop;

public interface OnEndDragListener {

    void onFinishDrag(final int fromPos);
}
