package com.valbevan.valbevan.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into a swipe in one of four directions, chosen from the fling's angle.
 */
public abstract class OnSwipeListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * @return true if the swipe was consumed
     */
    public abstract boolean onSwipe(Direction direction);

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) return false;
        // Screen y grows downwards, so it is flipped to get the usual counter-clockwise angle.
        double angulo = Math.toDegrees(Math.atan2(e1.getY() - e2.getY(), e2.getX() - e1.getX()));
        return onSwipe(Direction.fromAngle((angulo + 360) % 360));
    }

    public enum Direction {
        up, down, left, right;

        /**
         * @param angle 0 to 360 degrees, 0 pointing right and 90 up
         */
        static Direction fromAngle(double angle) {
            if (angle >= 45 && angle < 135) return up;
            if (angle >= 135 && angle < 225) return left;
            if (angle >= 225 && angle < 315) return down;
            return right;
        }
    }
}
