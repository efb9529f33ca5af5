/*
 * Log writer that discards every message, priority and throwable it receives.
 */
package com.valranix.appconnect.sdk.internal;

public final class NoOpLogSink implements LogWriter {
    @Override
    public void log(final int priority,
                    final String message,
                    final Throwable throwable) {
        //no-op
    }
}
