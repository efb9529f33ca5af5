/*
 * Hands a finished result to the callback of the QueryRunnable that produced it; QueryRunnable.run
 * posts one of these to the main thread, and nothing is called when that callback is null.
 */
package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.util.Callback;

public final class CallbackResultRunnable implements Runnable {

    public final QueryRunnable runnable;
    public final Object result;

    public CallbackResultRunnable(QueryRunnable runnable, Object result) {
        this.runnable = runnable;
        this.result = result;
    }

    @Override
    public final void run() {
        Callback callback = QueryRunnable.getCallback(this.runnable);
        if (callback != null) {
            callback.onComplete(this.result);
        }

    }
}
