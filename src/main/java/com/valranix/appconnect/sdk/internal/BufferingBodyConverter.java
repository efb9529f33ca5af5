/*
 * Turns a Retrofit response body into one held fully in memory: the whole source is read into a
 * Buffer, a new body is built from it with the old content type and length, and the old body is
 * closed.
 */
package com.valranix.appconnect.sdk.internal;

import okio.Buffer;

import java.io.IOException;

public final class BufferingBodyConverter implements retrofit2.Converter {

    public static final BufferingBodyConverter instance = new BufferingBodyConverter();

    @Override
    public Object convert(Object body) throws IOException {
        final okhttp3.ResponseBody oldBody = (okhttp3.ResponseBody) body;
        try {
            final Buffer buffer = new Buffer();
            oldBody.source().readAll(buffer);

            return okhttp3.ResponseBody.create(
                    oldBody.contentType(),
                    oldBody.contentLength(),
                    buffer
            );
        } finally {
            // Closing in finally releases the original body even when reading throws, and the
            // returned body reads only from the in-memory buffer.
            oldBody.close();
        }
    }
}
