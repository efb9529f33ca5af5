/*
 * Owns one HttpLoggingInterceptor set to BODY at construction. The level is state on that shared
 * interceptor, lowered and then restored around each multipart form-data call while every other
 * request passes through unchanged.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.Logger;

import java.io.IOException;

/**
 * Logs multipart form-data requests with headers only; other requests are logged with their bodies.
 */
public final class MultipartLoggingInterceptor implements okhttp3.Interceptor {

    public final okhttp3.logging.HttpLoggingInterceptor loggingInterceptor;

    public MultipartLoggingInterceptor(final Logger logger) {
        loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(logger);
        loggingInterceptor.level(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
    }

    @Override
    public final okhttp3.Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
        final okhttp3.RequestBody requestBody = chain.request().body();

        // The content type is null-checked before type and subtype are read, because a body may
        // carry none; a null body takes the normal path.
        if (requestBody != null &&
                requestBody.contentType() != null &&
                "multipart".equals(requestBody.contentType().type()) &&
                "form-data".equals(requestBody.contentType().subtype())) {

            // Saves the current level rather than assuming BODY, so whatever level was set at that
            // moment is put back.
            final okhttp3.logging.HttpLoggingInterceptor.Level originalLevel = loggingInterceptor.getLevel();
            loggingInterceptor.level(okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS);
            final okhttp3.Response response = loggingInterceptor.intercept(chain);
            loggingInterceptor.level(originalLevel);

            return response;
        }

        return loggingInterceptor.intercept(chain);
    }
}
