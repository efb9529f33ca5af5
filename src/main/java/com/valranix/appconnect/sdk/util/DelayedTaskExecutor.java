package com.valranix.appconnect.sdk.util;

/**
 * Runs tasks after a delay.
 */
public interface DelayedTaskExecutor {

    /**
     * Runs the task once the delay has passed.
     *
     * @param task        the task to run
     * @param delayMillis the delay in milliseconds
     */
    void run(Runnable task, long delayMillis);

    /**
     * Drops the task if it has not run yet.
     */
    void cancel(Runnable task);
}
