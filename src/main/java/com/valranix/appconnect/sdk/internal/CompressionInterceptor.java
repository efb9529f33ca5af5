/*
 * An OkHttp interceptor that gzips POST bodies sent to the apm, event and crash collector URLs,
 * using a gzip level taken from remote configuration for each. Some requests pass through
 * unchanged: those with no body, an existing Content-Encoding header, another method, another URL,
 * or a configured level of 0. If the server answers a compressed request with 422, that response
 * is closed and the original uncompressed request is sent again.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;
import okio.Buffer;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public final class CompressionInterceptor implements Interceptor {

    public final RemoteConfig remoteConfig;
    public final Logger logger;

    public CompressionInterceptor(final RemoteConfig remoteConfig, final Logger logger) {
        this.remoteConfig = remoteConfig;
        this.logger = logger;
    }

    @Override
    public final Response intercept(final Interceptor.Chain chain) throws IOException {
        final Request original = chain.request();

        if (original.body() == null || original.header("Content-Encoding") != null || !original.method().equalsIgnoreCase("POST") || (!original.url().toString().contains("collector/collect/apm") && !original.url().toString().contains("collector/collect/event") && !original.url().toString().contains("collector/collect/crash")))  {
            logger.verbose("Request compression is not applicable for this request. " + original.url());
            return chain.proceed(original);
        }

        final int compressionLevel;
        // URLs are matched in the order event, apm, crash, so a URL containing more than one of
        // these gets the first matching level.
        if (original.url().toString().contains("collector/collect/event")) {
            compressionLevel = remoteConfig.getEventCompressionLevel();
        } else if (original.url().toString().contains("collector/collect/apm")) {
            compressionLevel = remoteConfig.getApmCompressionLevel();
        } else if (original.url().toString().contains("collector/collect/crash")) {
            compressionLevel = remoteConfig.getCrashCompressionLevel();
        } else {
            return chain.proceed(original);
        }

        logger.verbose("Compression level for this request is: " + compressionLevel);
        // A level of 0 turns compression off for that endpoint without any client change.
        if (compressionLevel == 0) {
            logger.verbose("Compression level is 0, skipping compression.");
            return chain.proceed(original);
        }

        final Request.Builder builder = original.newBuilder().header("Content-Encoding", "gzip");

        final String method = original.method();
        final RequestBody originalBody = original.body();

        final GzipRequestBody compressedBody = new GzipRequestBody(originalBody, compressionLevel);

        final Buffer sinkBuffer = new Buffer();
        // The whole body is compressed into an in-memory buffer before sending. The compressed
        // body and that buffer are then wrapped together as the new request body.
        compressedBody.writeTo(sinkBuffer);
        final Request request = builder.method(method, new BufferedRequestBody(compressedBody, sinkBuffer)).build();

        final Response response = chain.proceed(request);
        if (response.code() == 422) {
            logger.verbose("Response code is 422, retrying the request without compression.");
            // The rejected response must be closed before the chain proceeds again, or its body
            // and connection stay held.
            response.close();
            return chain.proceed(original);
        }

        return response;
    }
}
