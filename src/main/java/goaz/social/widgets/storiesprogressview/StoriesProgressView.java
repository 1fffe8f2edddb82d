/*
 * Horizontal row of equal-width segments, each a translucent frame holding a white fill that is
 * scaled on X from its left edge. startStories animates the first fill from scale 0 to 1 over the
 * set duration. Each animation's end listener starts the next segment and calls onNext, or calls
 * onComplete after the last one. skip() ends the running animator, which fires that same end
 * listener, while destroy() removes the listeners before cancelling so nothing chains on. onPrev
 * is never called here.
 */
package goaz.social.widgets.storiesprogressview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import goaz.social.DimensionUtils;

/**
 * Row of progress segments, one per story, filled one after another, each over the story
 * duration. When a segment fills the listener hears onNext (the next segment starts), or
 * onComplete after the last one. skip() fills the running segment at once.
 */
public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    /**
     * Holds the fill views, not the frames, so index i is the view that animates for story i.
     */
    private final List<View> mSegmentos = new ArrayList<>();
    private long mDuracion;
    private int mActual;
    private ObjectAnimator mAnimator;
    private StoriesListener mListener;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoriesProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the segments, all empty.
     */
    public void setStoriesCount(int count) {
        destroy();
        removeAllViews();
        mSegmentos.clear();
        // A 2 dp gap goes to the left of every segment except the first, and width 0 with weight 1
        // splits the row equally.
        int margen = DimensionUtils.convertDpToPixelInt(2f, getContext());
        for (int i = 0; i < count; i++) {
            FrameLayout segmento = new FrameLayout(getContext());
            segmento.setBackgroundColor(Color.argb(100, 255, 255, 255));
            View relleno = new View(getContext());
            relleno.setBackgroundColor(Color.WHITE);
            // A pivot at x=0 makes the scale grow the fill from its left edge rather than from its
            // centre.
            relleno.setPivotX(0f);
            relleno.setScaleX(0f);
            segmento.addView(relleno, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(i == 0 ? 0 : margen, 0, 0, 0);
            addView(segmento, params);
            mSegmentos.add(relleno);
        }
    }

    public void setStoryDuration(long duration) {
        mDuracion = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        mListener = listener;
    }

    public void startStories() {
        destroy();
        for (View relleno : mSegmentos) {
            relleno.setScaleX(0f);
        }
        // setStoriesCount with at least one story must come first, because index 0 is read from
        // the segment list and that read throws when the list is empty; the duration is 0 if it
        // was never set.
        iniciar(0);
    }

    private void iniciar(int index) {
        mActual = index;
        mAnimator = ObjectAnimator.ofFloat(mSegmentos.get(index), View.SCALE_X, 0f, 1f);
        mAnimator.setDuration(mDuracion);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                siguiente();
            }
        });
        mAnimator.start();
    }

    private void siguiente() {
        if (mActual + 1 < mSegmentos.size()) {
            // The next animator is started before onNext is called, so the listener sees the new
            // segment already running.
            iniciar(mActual + 1);
            if (mListener != null) {
                mListener.onNext();
            }
        } else if (mListener != null) {
            mListener.onComplete();
        }
    }

    /**
     * Ends the running segment now, moving on to the next story.
     */
    public void skip() {
        if (mAnimator != null && mAnimator.isStarted()) {
            mAnimator.end();
        }
    }

    /**
     * Stops the running segment without moving on; the listener hears nothing more.
     */
    public void destroy() {
        if (mAnimator != null) {
            // Listeners are removed first because Android animators deliver an end callback after
            // cancel(), which would otherwise chain on to the next story.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
