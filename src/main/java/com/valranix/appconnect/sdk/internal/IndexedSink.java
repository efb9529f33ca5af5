package com.valranix.appconnect.sdk.internal;

/**
 * An immutable pairing of a sink with its index, since both fields are final.
 */
public final class IndexedSink {
    public final int index;
    public final com.valranix.okio.e_2 sink;

    public IndexedSink(com.valranix.okio.e_2 sink, int index) {
        this.index = index;
        this.sink = sink;
    }
}
