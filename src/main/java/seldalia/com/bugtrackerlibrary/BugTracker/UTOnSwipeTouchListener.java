/*
 * Turns touch events into swipe-left, swipe-right and single-tap callbacks. It passes each event
 * to a gesture detector whose listener calls the overridable hooks at the bottom. Subclasses
 * override onSwipeLeft, onSwipeRight or onSingleTap; the defaults do nothing and leave taps
 * unconsumed.
 */
package seldalia.com.bugtrackerlibrary.BugTracker;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CompatGestureDetector;

public class UTOnSwipeTouchListener implements View.OnTouchListener {

    private final CompatGestureDetector gestureDetector;

    public UTOnSwipeTouchListener(Context ctx) {
        gestureDetector = new CompatGestureDetector(ctx, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whatever the detector reports for this event.
        return gestureDetector.onTouchEvent(event);
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            return UTOnSwipeTouchListener.this.onSingleTap();
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts only when its x travel is larger than its y travel, and a hook fires
            // only if both that distance and the x speed exceed 100. For example, diffX -150,
            // diffY 40 and velocityX -500 call onSwipeLeft. The method returns true whenever no
            // exception occurs, even when no hook ran.
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            UTOnSwipeTouchListener.this.onSwipeRight();
                        } else {
                            UTOnSwipeTouchListener.this.onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    // vertical swipes are not handled
                }
                result = true;

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }

	@SuppressWarnings("WeakerAccess")
	public void onSwipeRight() {
    }

	@SuppressWarnings("WeakerAccess")
	public void onSwipeLeft() {
    }

	@SuppressWarnings("WeakerAccess")
	public boolean onSingleTap() {
        return false;
    }
}
