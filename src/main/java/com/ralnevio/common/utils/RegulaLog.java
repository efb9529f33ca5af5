package com.ralnevio.common.utils;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The SDK's log: messages go to logcat while isEnableLog is on, and to the file logger once one
 * is set (BaseDocumentReader opens it and then turns logcat off).
 */
public class RegulaLog {
    private static final String TAG = "DocumentReader";

    public static boolean isEnableLog = true;
    private static Logger logger;

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static void d(String message) {
        if (isEnableLog) {
            Log.d(TAG, String.valueOf(message));
        }
        if (logger != null) {
            logger.log(Level.INFO, message);
        }
    }

    public static void d(Throwable throwable) {
        if (isEnableLog) {
            Log.d(TAG, "", throwable);
        }
        if (logger != null) {
            logger.log(Level.INFO, String.valueOf(throwable), throwable);
        }
    }

    public static void e(String message) {
        if (isEnableLog) {
            Log.e(TAG, String.valueOf(message));
        }
        if (logger != null) {
            logger.log(Level.SEVERE, message);
        }
    }

    public static void e(Throwable throwable) {
        e("", throwable);
    }

    public static void e(String message, Throwable throwable) {
        if (isEnableLog) {
            Log.e(TAG, String.valueOf(message), throwable);
        }
        if (logger != null) {
            logger.log(Level.SEVERE, message, throwable);
        }
    }
}
