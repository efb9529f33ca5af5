package com.valranix.appconnect.sdk.util;

/**
 * Receives the result of an asynchronous SDK operation.
 *
 * @param <T> type of the result
 */
public interface Callback<T> {

    /**
     * Called once with the result of the operation.
     *
     * @param result the result, may be null
     */
    void onComplete(T result);
}
