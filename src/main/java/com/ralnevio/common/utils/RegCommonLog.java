package com.ralnevio.common.utils;

import android.util.Log;

/**
 * The log of the common camera code: it writes through the reader's log once the reader hands it
 * over, else to logcat.
 */
public final class RegCommonLog {
    private static final String TAG = "RegulaCommon";

    private static RegulaLog regulaLog;

    private RegCommonLog() {
    }

    public static void setRegulaLog(RegulaLog log) {
        regulaLog = log;
    }

    public static void D(String message) {
        if (regulaLog != null) {
            regulaLog.d(message);
        } else {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void E(Throwable throwable) {
        if (regulaLog != null) {
            regulaLog.e(throwable);
        } else {
            Log.e(TAG, "", throwable);
        }
    }
}
