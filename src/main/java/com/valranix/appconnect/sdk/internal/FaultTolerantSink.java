/*
 * Wraps an Okio sink so I/O errors are swallowed: the first IOException from close, flush or write
 * sets failed and calls onFailure, and after that those calls no longer reach the delegate or
 * onFailure.
 */
package com.valranix.appconnect.sdk.internal;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import java.io.EOFException;
import java.io.IOException;

public abstract class FaultTolerantSink extends ForwardingSink {

    /**
     * Public and mutable; once it is true, nothing more is passed to the delegate.
     */
    public boolean failed;

    public FaultTolerantSink(final Sink delegate) {
        super(delegate);
    }

    public abstract void onFailure();

    @Override
    public final void close() {
        if (failed) {
            return;
        }

        try {
            super.close();
        } catch (IOException e) {
            failed = true;
            onFailure();
        }
    }

    @Override
    public final void flush() {
        if (failed) {
            return;
        }

        try {
            super.flush();
        } catch (IOException e) {
            failed = true;
            onFailure();
        }
    }

    @Override
    public final void write(final Buffer source,
                            final long byteCount) throws EOFException {
        if (failed) {
            // Skipping consumes the bytes handed over, so the caller's buffer drains as if they
            // were written; Buffer.skip throws EOFException if fewer than byteCount bytes are
            // present.
            source.skip(byteCount);
            return;
        }

        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            failed = true;
            onFailure();
        }
    }
}
