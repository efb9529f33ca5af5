/*
 * Adapts the given call with the wrapped Retrofit CallAdapter and awaits the resulting
 * retrofit2.Call through Retrofit's Kotlin await extension. An exception thrown while starting the
 * await goes to suspendAndThrow, so it reaches the coroutine rather than escaping adapt directly.
 */
package com.valranix.appconnect.sdk.internal;

import kotlin.coroutines.Continuation;

/**
 * Adapts a call for a suspending function; the continuation is passed as the last argument.
 */
public final class SuspendCallAdapter extends BaseCallAdapter {

    public final retrofit2.CallAdapter callAdapter;

    public SuspendCallAdapter(retrofit2.Retrofit retrofit,
                              okhttp3.Call.Factory callAdapterFactory,
                              retrofit2.Converter converterFactory,
                              retrofit2.CallAdapter callAdapter) {
        super(retrofit, callAdapterFactory, converterFactory);
        this.callAdapter = callAdapter;
    }

    @Override
    public final Object adapt(qb.n_2 call, Object[] args) {
        retrofit2.Call adaptedCall = (retrofit2.Call) callAdapter.adapt(call);

        // Needs a non-empty array with a Continuation last; otherwise this throws outside the try,
        // before any await.
        Continuation continuation = (Continuation) args[args.length - 1];
        try {
            return retrofit2.KotlinExtensions.await(adaptedCall, continuation);
        } catch (Exception e) {
            return retrofit2.KotlinExtensions.suspendAndThrow(e, continuation);
        }
    }
}
