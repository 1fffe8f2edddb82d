/*
 * Custom view that draws a circular progress ring. The constructor gives two stroke paints the
 * same width, setColor and setProgress update the paint colour or the stored percentage and
 * request a redraw, and onDraw draws a full translucent oval as the track, then an arc over it
 * sized by the progress.
 */
package goaz.social.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.view.View;

import goaz.social.DimensionUtils;

/**
 * Ring that fills clockwise from the top with the progress (0 to 100) over a faint track of the
 * same colour.
 */
public class CircleProgressBar extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircleProgressBar(Context context) {
        super(context);
        float stroke = DimensionUtils.convertDpToPixel(3f, context);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        setColor(Color.GRAY);
    }

    public void setColor(@ColorInt int color) {
        mProgressPaint.setColor(color);
        mTrackPaint.setColor(color);
        // Alpha is set after the colour because Paint.setColor also replaces alpha; 50 out of 255
        // gives the faint track.
        mTrackPaint.setAlpha(50);
        invalidate();
    }

    /**
     * Clamped to 0..100.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width is inset so the stroke's outer edge stays inside the view bounds.
        float inset = mProgressPaint.getStrokeWidth() / 2f;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(mRect, mTrackPaint);
        // An angle of -90 is the top; progress 25 sweeps 360*25/100 = 90 degrees clockwise, ending
        // at the right.
        canvas.drawArc(mRect, -90f, 360f * mProgress / 100f, false, mProgressPaint);
    }
}
