package com.valranix.appconnect.sdk.internal;

import com.valranix.okio.AsyncTimeout;

import call.CancelableCall;

public final class AsyncTimeoutWatchdog extends AsyncTimeout {
    public final CancelableCall call;

    public AsyncTimeoutWatchdog(CancelableCall call) {
        super();
        this.call = call;
    }

    @Override
    public void timedOut() {
        call.cancel();
    }
}
