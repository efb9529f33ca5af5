package com.valranix.appconnect.sdk.internal;

/**
 * Stores the shared constructor arguments. Subclasses decide in adapt how a call and the method
 * arguments become the returned value.
 */
public abstract class BaseCallAdapter extends qb.s_2 {

    public final qb.q_2 retrofit;
    public final ga.f_2.a_2 callAdapterFactory;
    public final qb.d_2 converterFactory;

    public BaseCallAdapter(qb.q_2 retrofit,
                           ga.f_2.a_2 callAdapterFactory,
                           qb.d_2 converterFactory) {
        this.retrofit = retrofit;
        this.callAdapterFactory = callAdapterFactory;
        this.converterFactory = converterFactory;
    }

    public abstract Object adapt(qb.n_2 call, Object[] args);
}
