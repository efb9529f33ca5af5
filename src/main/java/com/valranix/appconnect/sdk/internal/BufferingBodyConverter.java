package com.valranix.appconnect.sdk.internal;

import com.valranix.okio.Buffer;

import java.io.IOException;

/**
 * Gives the response a new body that can still be read after the original body is closed.
 */
public final class BufferingBodyConverter implements qb.d_2 {

    public static final BufferingBodyConverter instance = new BufferingBodyConverter();

    @Override
    public Object convert(Object body) throws IOException {
        final ga.g0_2 oldBody = (ga.g0_2) body;
        try {
            final Buffer buffer = new Buffer();
            oldBody.source().K(buffer);

            // The content type and content length are carried over unchanged.
            return ga.g0_2.create(
                    oldBody.contentType(),
                    oldBody.contentLength(),
                    buffer
            );
        } finally {
            // The original body is closed here even when copying fails.
            oldBody.close();
        }
    }
}
