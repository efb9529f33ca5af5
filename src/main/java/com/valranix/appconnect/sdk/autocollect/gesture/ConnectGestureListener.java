/*
 * Turns Android gesture detector callbacks into four subscriber streams: down touches, long
 * presses, flings as start and end swipe points, and the finishing up action of a double tap.
 * Callers register through the subscribe methods before gestures arrive, and each callback builds
 * its point value and hands it to the matching subscription manager. Every boolean callback
 * returns false, so the listener observes gestures without consuming them. Coordinates are
 * truncated to int, and lastDownTime is the only mutable state, used to drop a repeated onDown for
 * the same press.
 */
package com.valranix.appconnect.sdk.autocollect.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

public final class ConnectGestureListener implements
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private final SubscriptionManager<TouchPoint> touchSubscriptionManager;
    private final SubscriptionManager<TouchPoint> longPressSubscriptionManager;
    private final SubscriptionManager<SwipePoint> swipeSubscriptionManager;
    private final SubscriptionManager<TouchPoint> doubleTapSubscriptionManager;

    /**
     * Down time of the last reported press; it starts at 0, so the first real down is reported
     * unless its down time is 0.
     */
    private long lastDownTime;


    public ConnectGestureListener() {

        this.touchSubscriptionManager = new SubscriptionManager<>();
        this.longPressSubscriptionManager = new SubscriptionManager<>();
        this.swipeSubscriptionManager = new SubscriptionManager<>();
        this.doubleTapSubscriptionManager = new SubscriptionManager<>();
    }

    public void subscribeTouch(final Subscriber<TouchPoint> touchSubscriber) {

        this.touchSubscriptionManager.subscribe(touchSubscriber);
    }

    public void subscribeLongPress(final Subscriber<TouchPoint> longPressSubscriber) {

        this.longPressSubscriptionManager.subscribe(longPressSubscriber);
    }

    public void subscribeSwipe(final Subscriber<SwipePoint> swipeSubscriber) {

        this.swipeSubscriptionManager.subscribe(swipeSubscriber);
    }

    public void subscribeDoubleTap(final Subscriber<TouchPoint> doubleTapSubscriber) {

        this.doubleTapSubscriptionManager.subscribe(doubleTapSubscriber);
    }


    @Override
    public boolean onDown(MotionEvent e) {

        // A second onDown with the same down time as the previous one belongs to the same press,
        // so it is not reported again.
        if (this.lastDownTime == e.getDownTime()) {

            return false;
        }

        this.lastDownTime = e.getDownTime();

        // The int cast truncates toward zero, e.g. x = 120.9 becomes 120.
        final TouchPoint touchPoint = new TouchPoint((int) e.getX(), (int) e.getY());
        this.touchSubscriptionManager.notifySubscribers(touchPoint);

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        final TouchPoint touchPoint = new TouchPoint((int) e.getX(), (int) e.getY());
        this.longPressSubscriptionManager.notifySubscribers(touchPoint);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // The platform may pass a null first event; with no start position no swipe can be built,
        // so nothing is emitted.
        if (e1 == null) {

            return false;
        }

        // A swipe is reduced to the first down position and the final position; velocities are
        // ignored.
        final TouchPoint startPoint = new TouchPoint((int) e1.getX(), (int) e1.getY());
        final TouchPoint endPoint = new TouchPoint((int) e2.getX(), (int) e2.getY());

        final SwipePoint swipePoint = new SwipePoint(startPoint, endPoint);
        this.swipeSubscriptionManager.notifySubscribers(swipePoint);

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

        // Ignored.
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {

        // This callback fires for down, move and up within the second tap; reporting only
        // ACTION_UP gives one notification per double tap.
        if (e.getAction() == MotionEvent.ACTION_UP) {

            final TouchPoint doubleTapPoint = new TouchPoint((int) e.getX(), (int) e.getY());
            this.doubleTapSubscriptionManager.notifySubscribers(doubleTapPoint);
        }

        return false;
    }
}
