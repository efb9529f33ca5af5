package com.valranix.appconnect.sdk.autocollect.gesture;

/**
 * A point touched on the screen, in pixels.
 */
public final class TouchPoint {

    private final int x;
    private final int y;

    public TouchPoint(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
