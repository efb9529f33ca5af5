/*
 * The callback ExecutorCall uses to repost each delegate result onto the wrapper's executor. The
 * user's callback receives the ExecutorCall, not the delegate.
 */
package com.valranix.appconnect.sdk.internal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public final class MainThreadCallback implements Callback {

    public final ExecutorCall call;
    public final Callback callback;

    public MainThreadCallback(final ExecutorCall call,
                              final Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call,
                                final Throwable t) {
        this.call.callbackExecutor.execute(() -> callback.onFailure(this.call, t));
    }

    @Override
    public final void onResponse(final Call call,
                                 final Response response) {
        this.call.callbackExecutor.execute(() -> {
            // Cancellation is checked on the executor thread. A call canceled after its response
            // arrived but before delivery is therefore reported as a failure with an IOException
            // saying Canceled.
            if (this.call.delegate.isCanceled()) {
                callback.onFailure(this.call, new IOException("Canceled"));
            } else {
                callback.onResponse(this.call, response);
            }
        });
    }
}
