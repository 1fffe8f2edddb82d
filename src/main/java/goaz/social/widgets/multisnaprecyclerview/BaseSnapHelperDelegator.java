package goaz.social.widgets.multisnaprecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Contract for a snap strategy: it takes a snap listener, gives the scroll distance to settle on a
 * view, picks the snap view, and picks a fling's target position.
 */
abstract class BaseSnapHelperDelegator {

	abstract void setListener(OnSnapListener listener);

	abstract int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView);

	abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

	abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

}
