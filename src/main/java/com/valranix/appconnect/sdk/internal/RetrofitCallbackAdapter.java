/*
 * Bridges an OkHttp callback to a Retrofit callback: raw failures go straight to onFailure, raw
 * responses are parsed with call.parseResponse and delivered to onResponse, and a parse error goes
 * to onFailure instead. Throwables raised by the Retrofit callback itself leave these methods only
 * through TypeUtil.throwIfFatal; otherwise they are printed.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.Response;

public final class RetrofitCallbackAdapter implements okhttp3.Callback {

    public final qb.n_2 call;
    public final Callback callback;

    public RetrofitCallbackAdapter(qb.n_2 call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void onFailure(okhttp3.Call rawCall, IOException iOException) {
        try {
            this.callback.onFailure(this.call, iOException);
        } catch (Throwable th) {
            TypeUtil.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override
    public final void onResponse(okhttp3.Call rawCall, okhttp3.Response rawResponse) {
        Response response;
        try {
            response = this.call.parseResponse(rawResponse);
        } catch (Throwable th) {
            TypeUtil.throwIfFatal(th);
            try {
                this.callback.onFailure(this.call, th);
                // Returning here keeps a failed parse from also reaching onResponse.
                return;
            } catch (Throwable th2) {
                TypeUtil.throwIfFatal(th2);
                th2.printStackTrace();
                return;
            }
        }
        try {
            this.callback.onResponse(this.call, response);
        } catch (Throwable th3) {
            TypeUtil.throwIfFatal(th3);
            th3.printStackTrace();
        }
    }
}
