/*
 * Weakly references an OkHttp Call, so the call can still be collected, while strongly keeping the
 * stack trace object passed with it.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public final class WeakCallbackReference extends WeakReference<Call> {
    public final Object callStackTrace;

    public WeakCallbackReference(Call referent, Object callStackTrace) {
        super(referent);
        this.callStackTrace = callStackTrace;
    }
}
