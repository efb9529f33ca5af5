/*
 * Retrofit call adapter that, when it has a callback executor, wraps each call together with that
 * executor in an ExecutorCall, and otherwise returns the call unchanged.
 */
package com.valranix.appconnect.sdk.internal;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory implements retrofit2.CallAdapter {
    public final Executor callbackExecutor;
    public final Type responseType;

    public ExecutorCallAdapterFactory(Type responseType, Executor callbackExecutor) {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final Type responseType() {
        // Retrofit uses this type to choose the converter for the response body.
        return this.responseType;
    }

    @Override
    public final Object adapt(retrofit2.Call call) {
        // A null executor means no wrapping takes place.
        if (this.callbackExecutor != null) {
            return new ExecutorCall(this.callbackExecutor, call);
        }
        return call;
    }
}
