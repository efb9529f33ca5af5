/*
 * Request body that replays bytes already held in an okio Buffer and takes its media type from the
 * wrapped gzip body's delegate.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class BufferedRequestBody extends okhttp3.RequestBody {
    public final GzipRequestBody body;
    public final okio.Buffer buffer;

    public BufferedRequestBody(GzipRequestBody body, okio.Buffer buffer) {
        this.body = body;
        this.buffer = buffer;
    }

    @Override
    public final okhttp3.MediaType contentType() {
        return this.body.delegate.contentType();
    }

    @Override
    public final long contentLength() {
        // The length is exact because every byte is already in the buffer.
        return this.buffer.size();
    }

    @Override
    public final void writeTo(okio.BufferedSink sink) throws IOException {
        // A snapshot copies the bytes without consuming the buffer, so the body can be written
        // more than once.
        sink.write(this.buffer.snapshot());
    }
}
