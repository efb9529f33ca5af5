package com.valranix.appconnect.sdk.internal;

/**
 * An immutable pairing of a buffer with its index, since both fields are final.
 */
public final class IndexedBuffer {
    public final int index;
    public final com.valranix.okio.e_2 buffer;

    public IndexedBuffer(com.valranix.okio.e_2 buffer, int index) {
        this.index = index;
        this.buffer = buffer;
    }
}
