/* Stand-in for Zoomy (com.ablanco.zoomy, not served): a small working replacement. A pinch shows a
 * copy of the target image as the decor view's last child, over the target, and scales it; the copy
 * goes when the fingers lift. A tap goes to the TapListener. */
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Zoomy {

    public static void unregister(View view) {
        view.setOnTouchListener(null);
    }

    public static class Builder {

        private final Activity mActivity;
        private View mTarget;
        private Interpolator mInterpolator;
        private TapListener mTapListener;
        private ZoomListener mZoomListener;
        private boolean mAnimateZooming = true;
        private boolean mImmersiveMode = true;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder target(View target) {
            mTarget = target;
            return this;
        }

        public Builder interpolator(Interpolator interpolator) {
            mInterpolator = interpolator;
            return this;
        }

        public Builder tapListener(TapListener tapListener) {
            mTapListener = tapListener;
            return this;
        }

        public Builder zoomListener(ZoomListener zoomListener) {
            mZoomListener = zoomListener;
            return this;
        }

        public Builder animateZooming(boolean animate) {
            mAnimateZooming = animate;
            return this;
        }

        public Builder enableImmersiveMode(boolean enable) {
            mImmersiveMode = enable;
            return this;
        }

        public void register() {
            mTarget.setOnTouchListener(new ZoomableTouchListener());
        }

        private class ZoomableTouchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener implements View.OnTouchListener {

            private final ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(mActivity, this);
            private final GestureDetector mTapDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (mTapListener != null) mTapListener.onTap(mTarget);
                    return true;
                }
            });
            private boolean mZooming;
            private int mSystemUiVisibility;
            private ImageView mZoomed;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScaleDetector.onTouchEvent(event);
                mTapDetector.onTouchEvent(event);
                int action = event.getActionMasked();
                if (mZooming && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) endZoom();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (!mZooming) {
                    mZooming = true;
                    if (mTarget.getParent() != null) mTarget.getParent().requestDisallowInterceptTouchEvent(true);
                    int[] at = new int[2];
                    mTarget.getLocationInWindow(at);
                    mZoomed = new ImageView(mActivity);
                    // Only an ImageView target's drawable is copied, so any other target zooms as
                    // an empty view; Zoomy itself copies a bitmap of whatever view is registered.
                    if (mTarget instanceof ImageView) mZoomed.setImageDrawable(((ImageView) mTarget).getDrawable());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mTarget.getWidth(), mTarget.getHeight());
                    params.leftMargin = at[0];
                    params.topMargin = at[1];
                    ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mZoomed, params);
                    mZoomed.setPivotX(detector.getFocusX());
                    mZoomed.setPivotY(detector.getFocusY());
                    if (mImmersiveMode) {
                        View decor = mActivity.getWindow().getDecorView();
                        mSystemUiVisibility = decor.getSystemUiVisibility();
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                    if (mZoomListener != null) mZoomListener.onViewStartedZooming(mTarget);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The copy only scales about the focus point taken when the pinch began and never
                // follows the fingers; Zoomy also moves the zoomed copy as the fingers pan.
                float scale = Math.max(1f, mZoomed.getScaleX() * detector.getScaleFactor());
                mZoomed.setScaleX(scale);
                mZoomed.setScaleY(scale);
                return true;
            }

            private void endZoom() {
                mZooming = false;
                if (mAnimateZooming) {
                    mZoomed.animate().scaleX(1f).scaleY(1f).setInterpolator(mInterpolator).withEndAction(this::ended).start();
                } else {
                    ended();
                }
            }

            private void ended() {
                ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(mZoomed);
                if (mImmersiveMode) mActivity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
                if (mZoomListener != null) mZoomListener.onViewEndedZooming(mTarget);
            }
        }
    }
}
