/*
 * Callbacks an adapter implements to react to item moves, dismissals and finished movements.
 */
package goaz.social.adapters.dragdrop;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onMovementFinished(int position);
}
