/*
 * Adapts a Retrofit call into a CallCompletableFuture, which the paired callback completes when
 * the request finishes.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class CompletableFutureCallAdapter implements CallAdapter {
    public final Type responseType;

    public CompletableFutureCallAdapter(Type type) {
        this.responseType = type;
    }

    @Override
    public final Object adapt(Call call) {
        CallCompletableFuture future = new CallCompletableFuture(call);
        // The call is enqueued at once, so the request starts when adapt returns rather than when
        // the future is read.
        call.enqueue(new CompletableFutureCallback(future));
        return future;
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }
}
