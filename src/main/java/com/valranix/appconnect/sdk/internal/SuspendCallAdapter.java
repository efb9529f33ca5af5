package com.valranix.appconnect.sdk.internal;

import kotlin.coroutines.Continuation;

/**
 * Adapts a call for a suspending function; the continuation is passed as the last argument.
 */
public final class SuspendCallAdapter extends BaseCallAdapter {

    public final qb.b_2 callAdapter;

    public SuspendCallAdapter(qb.q_2 retrofit,
                              ga.f_2.a_2 callAdapterFactory,
                              qb.d_2 converterFactory,
                              qb.b_2 callAdapter) {
        super(retrofit, callAdapterFactory, converterFactory);
        this.callAdapter = callAdapter;
    }

    @Override
    public final Object adapt(qb.n_2 call, Object[] args) {
        qb.a_2 adaptedCall = (qb.a_2) callAdapter.adapt(call);

        // The continuation must be the last argument. With an empty args array, this throws.
        Continuation continuation = (Continuation) args[args.length - 1];
        try {
            return qb.g_2.b(adaptedCall, continuation);
        } catch (Exception e) {
            return qb.g_2.c(e, continuation);
        }
    }
}
