package com.valranix.appconnect.sdk.internal;

import okio.Timeout;

import java.util.concurrent.TimeUnit;

/**
 * A timeout that never tracks a deadline and never expires.
 */
public final class NoOpTimeout extends Timeout {
    /**
     * Both setters return this without storing anything, so timeout and deadline values are
     * discarded.
     */
    @Override
    public Timeout timeout(final long timeout, final TimeUnit unit) {
        return this;
    }

    @Override
    public Timeout deadlineNanoTime(final long deadlineNanoTime) {
        return this;
    }

    /**
     * Never throws, so work guarded by this timeout never expires.
     */
    @Override
    public void throwIfReached() {
        // Do nothing.
    }
}
