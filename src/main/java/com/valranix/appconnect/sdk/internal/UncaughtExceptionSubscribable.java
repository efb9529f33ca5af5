package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * Provides subscription to uncaught exceptions.
 */
public interface UncaughtExceptionSubscribable {
    /**
     * Subscribes to uncaught exceptions.
     *
     * @param subscriber subscriber to be subscribed for uncaught exceptions.
     */
    void subscribeToUncaughtExceptions(Subscriber subscriber);
}
