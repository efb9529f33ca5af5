/*
 * Builds a DeviceRootInfo from two flags. The second always equals the emulator check on product
 * and hardware strings. The first is true when Superuser.apk exists, or, on a non-emulator only,
 * when the build tags contain test-keys or /system/xbin/su exists.
 */
package com.valranix.appconnect.sdk.internal;

import android.os.Build;

import com.valranix.appconnect.sdk.crashreporting.DeviceRootInfo;

import java.io.File;

/**
 * Root detector.
 */
public final class RootDetector {

    public final DeviceRootInfo detect() {
        final boolean isEmulator = Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");

        final String buildTags = Build.TAGS;

        if (!isEmulator && buildTags != null && buildTags.contains("test-keys")) {
            return new DeviceRootInfo(true, false);
        }

        final String path1 = "/system/app/Superuser.apk";

        final File file1 = new File(path1);

        if (file1.exists()) {

            return new DeviceRootInfo(true, isEmulator);
        }

        final String path2 = "/system/xbin/su";

        final File file2 = new File(path2);

        if (!isEmulator && file2.exists()) {

            return new DeviceRootInfo(true, false);
        }

        return new DeviceRootInfo(false, isEmulator);
    }

}
