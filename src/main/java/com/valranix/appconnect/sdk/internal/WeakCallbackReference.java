package com.valranix.appconnect.sdk.internal;

import java.lang.ref.WeakReference;

import call.CancelableCall;

/**
 * The call is held weakly so it can be collected, while callStackTrace stays strongly reachable.
 */
public final class WeakCallbackReference extends WeakReference<CancelableCall> {
    public final Object callStackTrace;

    public WeakCallbackReference(CancelableCall referent, Object callStackTrace) {
        super(referent);
        this.callStackTrace = callStackTrace;
    }
}
