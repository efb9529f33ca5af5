package com.valranix.appconnect.sdk.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs an action at a fixed delay until it is shut down or has run the given number of times.
 */
public final class RetryCallBack {

    private ScheduledExecutorService executor;
    private int attempts;

    /**
     * Runs the action every delay. Once the condition holds the action has done its work and
     * shuts this down; after maxRetries runs it stops either way.
     */
    public synchronized void executeWithRetry(final Runnable action, final BooleanSupplier condition,
                                              final long delay, final TimeUnit unit, final int maxRetries) {
        shutDown();
        attempts = 0;
        final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        executor = scheduler;
        scheduler.scheduleWithFixedDelay(() -> {
            final boolean ready = condition.getAsBoolean();
            action.run();
            synchronized (RetryCallBack.this) {
                attempts++;
                if (ready || attempts >= maxRetries) {
                    scheduler.shutdown();
                }
            }
        }, delay, delay, unit);
    }

    public synchronized void shutDown() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }
}
