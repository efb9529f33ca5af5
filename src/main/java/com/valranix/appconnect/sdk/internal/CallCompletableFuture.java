package com.valranix.appconnect.sdk.internal;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * The result of a Retrofit call as a future; cancelling the future cancels the call.
 */
public final class CallCompletableFuture extends CompletableFuture<Object> {

    private final Call<?> call;

    public CallCompletableFuture(final Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
