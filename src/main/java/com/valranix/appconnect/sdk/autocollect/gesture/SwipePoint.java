package com.valranix.appconnect.sdk.autocollect.gesture;

/**
 * Where a swipe started and ended.
 */
public final class SwipePoint {

    private final TouchPoint start;
    private final TouchPoint end;

    public SwipePoint(final TouchPoint start, final TouchPoint end) {
        this.start = start;
        this.end = end;
    }

    public TouchPoint getStart() {
        return start;
    }

    public TouchPoint getEnd() {
        return end;
    }
}
