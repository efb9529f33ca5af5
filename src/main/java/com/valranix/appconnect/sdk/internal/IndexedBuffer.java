/*
 * Immutable pairing of an okio Buffer with an int index, with no behavior of its own.
 */
package com.valranix.appconnect.sdk.internal;

public final class IndexedBuffer {
    public final int index;
    public final okio.Buffer buffer;

    public IndexedBuffer(okio.Buffer buffer, int index) {
        this.index = index;
        this.buffer = buffer;
    }
}
