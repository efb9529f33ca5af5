/*
 * Wraps an Okio source so a read failure is both recorded on a ResponseBodyState and thrown to the
 * caller.
 */
package com.valranix.appconnect.sdk.internal;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

/**
 * Stores any IOException thrown while reading on the owning state before rethrowing it.
 */
public final class ErrorRecordingSource extends ForwardingSource {
    public final ResponseBodyState owner;

    public ErrorRecordingSource(ResponseBodyState responseBodyState, Source source) {
        super(source);
        this.owner = responseBodyState;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (IOException e) {
            // Saved before rethrowing so code holding the owner can see the failure later; a later
            // failure overwrites an earlier one.
            this.owner.thrownException = e;
            throw e;
        }
    }
}
