package com.ralnoro.mkt.mobile.sdk.util;

import android.os.Build;

/**
 * The platform and device facts the SDK reports and checks.
 */
public final class SystemInfoHelper {

    private SystemInfoHelper() {
    }

    public static int getAndroidSdkBuildVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndroidReleaseBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidBuildModel() {
        return Build.MODEL;
    }

    public static String getAndroidBuildManufacturer() {
        return Build.MANUFACTURER;
    }
}
