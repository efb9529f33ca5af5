package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.io.File;

/**
 * Empties the cache of images downloaded for spots in an earlier run.
 */
public class CleanRemoteImagesTask extends BaseSASCollectorTask {

    private static final String TAG = CleanRemoteImagesTask.class.getSimpleName();

    @Override
    public void run() {
        File dir = InternalSingleton.get().getRemoteFilesDir();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.delete()) {
                SLog.w(TAG, "Unable to delete %s", file.getAbsolutePath());
            }
        }
    }
}
