/*
 * Completes a CallCompletableFuture from Retrofit's callback: a successful response yields its
 * body, which can be null, and anything else completes it exceptionally.
 */
package com.valranix.appconnect.sdk.internal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class CompletableFutureCallback implements Callback {
    public final CallCompletableFuture future;

    public CompletableFutureCallback(CallCompletableFuture completableFuture) {
        this.future = completableFuture;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        this.future.completeExceptionally(th);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Non-2xx responses are wrapped whole in HttpException, so their status and error body
        // stay reachable.
        if (response.isSuccessful()) {
            this.future.complete(response.body());
        } else {
            this.future.completeExceptionally(new HttpException(response));
        }
    }
}
