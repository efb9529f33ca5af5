/*
 * Sends a slice of a byte array as an OkHttp request body, writing length bytes starting at
 * offset.
 */
package com.valranix.appconnect.sdk.internal;

import okio.BufferedSink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ByteArrayRequestBody extends RequestBody {
    public final byte[] content;
    public final MediaType contentType;
    public final int length;
    public final int offset;

    /**
     * Length comes before offset in the arguments; with offset 4 and length 10 the body is bytes 4
     * through 13.
     */
    public ByteArrayRequestBody(MediaType contentType, byte[] content, int length, int offset) {
        this.contentType = contentType;
        this.length = length;
        this.content = content;
        this.offset = offset;
    }

    /**
     * Reports only the slice length, not the array length, matching what writeTo emits.
     */
    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content, this.offset, this.length);
    }
}
