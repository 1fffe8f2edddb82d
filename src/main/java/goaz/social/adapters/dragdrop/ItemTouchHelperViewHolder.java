/*
 * Callbacks a view holder implements when it becomes selected and when it is cleared.
 */
package goaz.social.adapters.dragdrop;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
