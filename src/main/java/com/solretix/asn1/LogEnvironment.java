package com.solretix.asn1;

import android.os.Build;

/**
 * The device and system a log record comes from, read afresh before each record.
 */
public final class LogEnvironment {
    private static String model;
    private static int sdkVersion;

    private LogEnvironment() {
    }

    public static void refresh() {
        model = Build.MANUFACTURER + " " + Build.MODEL;
        sdkVersion = Build.VERSION.SDK_INT;
    }

    public static String snapshot() {
        return model + ", Android API " + sdkVersion;
    }
}
