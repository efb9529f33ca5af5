/*
 * Adapts an okio buffered sink to the OutputStream API by writing into the sink's buffer and
 * pushing complete segments downstream.
 */
package com.valranix.appconnect.sdk.internal;

import okio.RealBufferedSink;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An OutputStream that writes to a buffered sink.
 */
public final class SinkOutputStreamAdapter extends OutputStream {
    public final RealBufferedSink sink;

    public SinkOutputStreamAdapter(RealBufferedSink sink) {
        this.sink = sink;
    }

    @Override
    public void write(int b) throws IOException {
        if (this.sink.closed) {
            throw new IOException("closed");
        } else {
            // Only the low 8 bits are kept, so write(0x1FF) writes 0xFF.
            this.sink.bufferField.writeByte((byte) b);
            // Full segments go to the underlying sink now; a partial segment waits in the buffer
            // until flush or close.
            this.sink.emitCompleteSegments();
        }
    }

    @Override
    public void write(byte[] data, int offset, int byteCount) throws IOException {
        if (sink.closed) throw new IOException("closed");
        sink.bufferField.write(data, offset, byteCount);
        sink.emitCompleteSegments();
    }

    @Override
    public void flush() throws IOException {
        // Flushing after close is silently skipped, unlike writes, which throw.
        if (!this.sink.closed) {
            this.sink.flush();
        }

    }

    @Override
    public void close() {
        this.sink.close();
    }

    @Override
    public String toString() {
        return this.sink + ".outputStream()";
    }
}
