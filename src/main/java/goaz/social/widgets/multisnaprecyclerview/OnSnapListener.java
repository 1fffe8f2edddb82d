package goaz.social.widgets.multisnaprecyclerview;

/**
 * Listener passed to BaseSnapHelperDelegator.setListener to report where the list snapped.
 */
public interface OnSnapListener {
	/**
	 * @param position snapped position
	 */
	void snapped(int position);
}
