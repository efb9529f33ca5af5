/*
 * Immutable pairing of an okio Buffer with an int index, with no behavior of its own.
 */
package com.valranix.appconnect.sdk.internal;

public final class IndexedSink {
    public final int index;
    public final okio.Buffer sink;

    public IndexedSink(okio.Buffer sink, int index) {
        this.index = index;
        this.sink = sink;
    }
}
