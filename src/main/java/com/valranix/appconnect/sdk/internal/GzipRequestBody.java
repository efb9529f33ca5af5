package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class GzipRequestBody extends ga.e0_2 {
    public final int compressionLevel;
    public final ga.e0_2 delegate;

    public GzipRequestBody(ga.e0_2 delegate, int compressionLevel) {
        this.delegate = delegate;
        this.compressionLevel = compressionLevel;
    }

    @Override
    public final ga.z_2 contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final long contentLength() {
        // The compressed size is only known after writing, so the length is reported as unknown.
        return -1L;
    }

    @Override
    public final void writeTo(com.valranix.okio.c_2 sink) throws IOException {
        // Compression happens while the delegate writes. The delegate never sees the caller's sink
        // directly.
        com.valranix.okio.j_2 gzipSink = new com.valranix.okio.j_2(sink);
        gzipSink.a().setLevel(this.compressionLevel);
        com.valranix.okio.c_2 sink2 = com.valranix.okio.m_2.c(gzipSink);
        this.delegate.writeTo(sink2);
        // Closing the wrapping sink pushes out the data still held by the wrappers. Without it the
        // output could stay incomplete.
        sink2.close();
    }
}
