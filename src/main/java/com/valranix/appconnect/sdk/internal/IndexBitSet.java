/*
 * Wraps a java.util.BitSet whose initial capacity is the given size.
 */
package com.valranix.appconnect.sdk.internal;

import java.util.BitSet;

public final class IndexBitSet {
    public final BitSet bits;

    public IndexBitSet(final int size) {
        this.bits = new BitSet(size);
    }
}
