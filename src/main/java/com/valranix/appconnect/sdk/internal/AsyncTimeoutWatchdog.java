/*
 * Cancels the held OkHttp call when the okio async timeout fires, tying the call to that timeout's
 * deadline.
 */
package com.valranix.appconnect.sdk.internal;

import okio.AsyncTimeout;

import okhttp3.Call;

public final class AsyncTimeoutWatchdog extends AsyncTimeout {
    public final Call call;

    public AsyncTimeoutWatchdog(Call call) {
        super();
        this.call = call;
    }

    @Override
    public void timedOut() {
        call.cancel();
    }
}
