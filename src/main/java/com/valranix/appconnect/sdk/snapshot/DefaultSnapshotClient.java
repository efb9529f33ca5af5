package com.valranix.appconnect.sdk.snapshot;

import android.app.Activity;

import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * The snapshot client without a snapshot extension: nothing is collected.
 */
final class DefaultSnapshotClient implements SnapshotClient {

    private final ConnectTaggedLog log;

    DefaultSnapshotClient(final Logger logger) {
        this.log = new ConnectTaggedLog(logger, "Snapshot");
    }

    @Override
    public void collectSnapshot(final Activity activity, final String filename) {
        log.warn("Snapshot extension is not available, no snapshot collected: " + filename);
    }

    @Override
    public void collectSnapshot(final Object object, final String filename) {
        log.warn("Snapshot extension is not available, no snapshot collected: " + filename);
    }
}
