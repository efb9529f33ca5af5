package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class BufferedRequestBody extends ga.e0_2 {
    public final GzipRequestBody body;
    public final com.valranix.okio.b_2 buffer;

    public BufferedRequestBody(GzipRequestBody body, com.valranix.okio.b_2 buffer) {
        this.body = body;
        this.buffer = buffer;
    }

    @Override
    public final ga.z_2 contentType() {
        // Reports the content type of the original, uncompressed body.
        return this.body.delegate.contentType();
    }

    @Override
    public final long contentLength() {
        // The length comes from the bytes already buffered. This gives a known length, whereas
        // GzipRequestBody reports -1.
        return this.buffer.i0();
    }

    @Override
    public final void writeTo(com.valranix.okio.c_2 sink) throws IOException {
        sink.g0(this.buffer.j0());
    }
}
