package com.valranix.appconnect.sdk.internal;

import java.io.IOException;

public final class CacheSnapshotSource extends com.valranix.okio.h_2 {
    public final ia.d_2.b_2 snapshot;

    public CacheSnapshotSource(com.valranix.okio.p_2 sourceDelegate, ia.d_2.b_2 snapshot) {
        super(sourceDelegate);
        this.snapshot = snapshot;
    }

    @Override
    public final void close() throws IOException {
        // Closes the cache snapshot before the wrapped source, so closing the body also releases
        // the snapshot.
        this.snapshot.close();
        super.close();
    }
}
