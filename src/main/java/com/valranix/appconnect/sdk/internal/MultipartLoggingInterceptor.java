package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.logging.Logger;

import java.io.IOException;

/**
 * Logs multipart form-data requests with headers only; other requests are logged with their bodies.
 */
public final class MultipartLoggingInterceptor implements ga.y_2 {

    public final sa.a_2 loggingInterceptor;

    public MultipartLoggingInterceptor(final Logger logger) {
        loggingInterceptor = new sa.a_2(logger);
        // Bodies are logged by default for every request.
        loggingInterceptor.c(sa.a_2.a_3.BODY);
    }

    @Override
    public final ga.f0_2 intercept(final ga.y_2.a_2 chain) throws IOException {
        final ga.e0_2 requestBody = chain.request().a();

        // Body logging is skipped only for a content type whose two parts are "multipart" and
        // "form-data". A missing body or content type keeps bodies logged.
        if (requestBody != null &&
                requestBody.contentType() != null &&
                "multipart".equals(requestBody.contentType().f()) &&
                "form-data".equals(requestBody.contentType().e())) {

            // The level is lowered on the shared interceptor for this call only, then restored to
            // whatever it was before.
            final sa.a_2.a_3 originalLevel = loggingInterceptor.b();
            loggingInterceptor.c(sa.a_2.a_3.HEADERS);
            final ga.f0_2 response = loggingInterceptor.intercept(chain);
            loggingInterceptor.c(originalLevel);

            return response;
        }

        return loggingInterceptor.intercept(chain);
    }
}
