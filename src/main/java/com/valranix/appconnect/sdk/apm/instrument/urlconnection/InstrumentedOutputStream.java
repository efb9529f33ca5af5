package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the request body through to the connection and keeps a copy, so its size can be
 * measured.
 */
public final class InstrumentedOutputStream extends OutputStream {

    private final OutputStream delegate;
    private final ByteArrayOutputStream requestCache = new ByteArrayOutputStream();

    public InstrumentedOutputStream(final OutputStream delegate) {
        this.delegate = delegate;
    }

    public ByteArrayOutputStream getRequestCache() {
        return requestCache;
    }

    @Override
    public void write(final int b) throws IOException {
        delegate.write(b);
        requestCache.write(b);
    }

    @Override
    public void write(final byte[] b, final int off, final int len) throws IOException {
        delegate.write(b, off, len);
        requestCache.write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
