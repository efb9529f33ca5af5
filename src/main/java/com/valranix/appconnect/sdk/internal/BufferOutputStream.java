/*
 * Adapts an okio Buffer to the OutputStream API: each write is copied straight into the public
 * buffer field, and flush and close do nothing, so the buffer stays usable after the stream is
 * closed.
 */
package com.valranix.appconnect.sdk.internal;

import okio.Buffer;

import java.io.OutputStream;

public final class BufferOutputStream extends OutputStream {

    public final Buffer buffer;

    public BufferOutputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int value) {
        // The byte cast keeps only the low eight bits, as OutputStream.write(int) requires, so 300
        // is written as 44.
        buffer.writeByte((byte) value);
    }

    @Override
    public void write(byte[] data, int offset, int count) {
        buffer.write(data, offset, count);
    }

    @Override
    public void flush() {
        // No OP
    }

    @Override
    public void close() {
        // No OP
    }

    @Override
    public String toString() {
        return buffer + ".outputStream()";
    }
}
