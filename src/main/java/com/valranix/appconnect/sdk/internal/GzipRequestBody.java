/*
 * Request body that gzip-compresses its delegate's bytes at the configured deflater level while
 * writing and keeps the delegate's media type.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class GzipRequestBody extends okhttp3.RequestBody {
    public final int compressionLevel;
    public final okhttp3.RequestBody delegate;

    public GzipRequestBody(okhttp3.RequestBody delegate, int compressionLevel) {
        this.delegate = delegate;
        this.compressionLevel = compressionLevel;
    }

    @Override
    public final okhttp3.MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final long contentLength() {
        // -1 reports unknown length, because the compressed size is known only after writing.
        return -1L;
    }

    @Override
    public final void writeTo(okio.BufferedSink sink) throws IOException {
        okio.GzipSink gzipSink = new okio.GzipSink(sink);
        gzipSink.deflater().setLevel(this.compressionLevel);
        okio.BufferedSink sink2 = okio.Okio.buffer(gzipSink);
        this.delegate.writeTo(sink2);
        // Closing the buffered gzip sink flushes it and writes the gzip trailer, and it also
        // closes the sink passed in.
        sink2.close();
    }
}
