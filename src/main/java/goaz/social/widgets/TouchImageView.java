package goaz.social.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView showing its image fitted inside it (centre inside) that the user can zoom: pinch
 * between 1x and 4x, double tap to switch between 1x and 2.5x, and drag to pan while zoomed. The
 * image never leaves the view's edges. A single tap is a click. While zoomed it reports that it
 * can scroll horizontally, so a ViewPager leaves drags to it until the image's edge is reached.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private float mZoom = MIN_ZOOM;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom((mZoom > MIN_ZOOM ? MIN_ZOOM : DOUBLE_TAP_ZOOM) / mZoom, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mZoom > MIN_ZOOM) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    ajustarBordes();
                    setImageMatrix(mMatrix);
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        ajustar();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ajustar();
    }

    /**
     * Back to 1x: the image fitted inside the view and centred.
     */
    private void ajustar() {
        Drawable drawable = getDrawable();
        mZoom = MIN_ZOOM;
        mMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && getWidth() > 0) {
            mMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(mMatrix);
    }

    private void zoom(float factor, float focusX, float focusY) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mZoom * factor));
        mMatrix.postScale(zoom / mZoom, zoom / mZoom, focusX, focusY);
        mZoom = zoom;
        ajustarBordes();
        setImageMatrix(mMatrix);
    }

    /**
     * Image rectangle on screen with the current matrix.
     */
    private RectF getImageRect() {
        Drawable drawable = getDrawable();
        mRect.set(0, 0, drawable != null ? drawable.getIntrinsicWidth() : 0, drawable != null ? drawable.getIntrinsicHeight() : 0);
        mMatrix.mapRect(mRect);
        return mRect;
    }

    /**
     * Centres the image on an axis where it is smaller than the view; otherwise keeps the view
     * covered.
     */
    private void ajustarBordes() {
        RectF rect = getImageRect();
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2f - rect.left
                : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2f - rect.top
                : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mZoom <= MIN_ZOOM) {
            return false;
        }
        RectF rect = getImageRect();
        return direction < 0 ? rect.left < -1f : rect.right > getWidth() + 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (mScaleDetector.isInProgress()) {
            // A pinch must not turn into a page swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
