// Stands in for Sceneform's FrameTime (com.google.ar.sceneform, archived and not served).
package com.google.ar.sceneform;

public class FrameTime {
    private final long startNanos;
    private final long deltaNanos;

    public FrameTime(long startNanos, long deltaNanos) {
        this.startNanos = startNanos;
        this.deltaNanos = deltaNanos;
    }

    public float getDeltaSeconds() {
        return deltaNanos / 1e9f;
    }

    public float getStartSeconds() {
        return startNanos / 1e9f;
    }
}
