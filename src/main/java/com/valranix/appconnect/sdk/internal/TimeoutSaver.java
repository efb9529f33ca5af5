/*
 * Temporarily tightens another okio Timeout with this one's settings and later puts the other's
 * original values back; restore relies on the delegate and saved fields that saveAndApply sets.
 */
package com.valranix.appconnect.sdk.internal;

import okio.Timeout;

import java.util.concurrent.TimeUnit;

public final class TimeoutSaver extends Timeout {
    public Timeout delegate;
    public boolean hadDeadline;
    public long savedDeadlineNanos;
    public long savedTimeoutNanos;

    public void saveAndApply(final Timeout timeout) {
        delegate = timeout;
        hadDeadline = timeout.hasDeadline();
        savedDeadlineNanos = hadDeadline ? timeout.deadlineNanoTime() : -1;
        savedTimeoutNanos = timeout.timeoutNanos();
        final long timeoutNanos = timeoutNanos();
        // Applies the smaller of both timeouts, where 0 means no timeout
        timeout.timeout(savedTimeoutNanos == 0L || timeoutNanos != 0L && savedTimeoutNanos >= timeoutNanos
                ? timeoutNanos : savedTimeoutNanos, TimeUnit.NANOSECONDS);

        // With deadlines on both, the earlier wins; with only the delegate's, it stays as is.
        if (hadDeadline && hasDeadline()) {
            timeout.deadlineNanoTime(Math.min(deadlineNanoTime(), savedDeadlineNanos));
        } else if (hasDeadline()) {
            timeout.deadlineNanoTime(deadlineNanoTime());
        }
    }

    public void restore() {
        delegate.timeout(savedTimeoutNanos, TimeUnit.NANOSECONDS);
        if (hadDeadline) {
            delegate.deadlineNanoTime(savedDeadlineNanos);
        } else {
            delegate.clearDeadline();
        }
    }
}
