package com.valranix.appconnect.sdk.snapshot;

import android.app.Activity;

/**
 * Collects snapshots of what the app shows, stored under the given file name.
 */
public interface SnapshotClient {

    void collectSnapshot(Activity activity, String filename);

    /**
     * @param object a view or another host of what is shown
     */
    void collectSnapshot(Object object, String filename);
}
