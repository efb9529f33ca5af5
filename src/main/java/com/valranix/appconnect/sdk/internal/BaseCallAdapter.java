/*
 * Abstract base that keeps the Retrofit instance, the okhttp3 call factory and a Retrofit
 * converter for subclasses, which implement adapt to turn the given call object and argument array
 * into a result.
 */
package com.valranix.appconnect.sdk.internal;

public abstract class BaseCallAdapter extends qb.s_2 {

    public final retrofit2.Retrofit retrofit;
    public final okhttp3.Call.Factory callAdapterFactory;
    public final retrofit2.Converter converterFactory;

    public BaseCallAdapter(retrofit2.Retrofit retrofit,
                           okhttp3.Call.Factory callAdapterFactory,
                           retrofit2.Converter converterFactory) {
        this.retrofit = retrofit;
        this.callAdapterFactory = callAdapterFactory;
        this.converterFactory = converterFactory;
    }

    public abstract Object adapt(qb.n_2 call, Object[] args);
}
