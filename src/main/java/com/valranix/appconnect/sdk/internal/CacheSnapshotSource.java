/*
 * Forwarding source that passes reads through unchanged and releases its cache snapshot when the
 * stream is closed.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class CacheSnapshotSource extends okio.ForwardingSource {
    public final okhttp3.internal.cache.DiskLruCache.Snapshot snapshot;

    public CacheSnapshotSource(okio.Source sourceDelegate, okhttp3.internal.cache.DiskLruCache.Snapshot snapshot) {
        super(sourceDelegate);
        this.snapshot = snapshot;
    }

    @Override
    public final void close() throws IOException {
        // Closing the snapshot first means it is released even if closing the delegate then
        // throws.
        this.snapshot.close();
        super.close();
    }
}
