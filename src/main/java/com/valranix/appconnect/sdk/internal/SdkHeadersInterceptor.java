/*
 * Adds SDK key, SDK version and a fixed ANDROID platform header to every outgoing OkHttp request,
 * plus a framework header when one is configured, then continues the chain with the rebuilt
 * request.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SdkHeadersInterceptor implements Interceptor {
    public final String framework;
    public final String sdkKey;
    public final String sdkVersion;

    public SdkHeadersInterceptor(String sdkKey, String sdkVersion, String framework) {
        this.sdkVersion = sdkVersion;
        this.sdkKey = sdkKey;
        this.framework = framework;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // addHeader appends, so a header of the same name already on the request is kept alongside
        // this one.
        Request.Builder builder = chain.request().newBuilder().addHeader("x-appconnect-sdk-key", this.sdkKey).addHeader("x-appconnect-sdk-version", this.sdkVersion).addHeader("x-appconnect-platform", "ANDROID");
        // An empty framework means no framework header is sent at all.
        if (!TextUtils.isEmpty(this.framework)) {
            builder.addHeader("x-appconnect-framework", this.framework);
        }
        return chain.proceed(builder.build());
    }
}
