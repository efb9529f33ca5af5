package com.valranix.appconnect.sdk.util.subscription;

/**
 * Receives the values a subscription publishes.
 *
 * @param <T> type of the published values
 */
public interface Subscriber<T> {

    void onNext(T value);
}
