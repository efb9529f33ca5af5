package com.ralnoro.mkt.mobile.sdk.util;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * The SDK's logger. Messages are format strings filled from the arguments; only messages at or
 * above the set level (android.util.Log priorities, WARN by default) are written.
 */
public final class SLog {

    private static final String API_TAG = "SASCollector.API";

    private static volatile int level = Log.WARN;

    private SLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static int getLevel() {
        return level;
    }

    public static boolean isLoggable(int priority) {
        return priority >= level;
    }

    /** Logs a call of a public API method with its arguments. */
    public static void api(String method, Object... args) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(API_TAG, method + Arrays.deepToString(args));
        }
    }

    /** Logs a call of a deprecated public API method with its arguments. */
    public static void dapi(String method, Object... args) {
        if (isLoggable(Log.WARN)) {
            Log.w(API_TAG, "deprecated " + method + Arrays.deepToString(args));
        }
    }

    public static void v(String tag, String format, Object... args) {
        log(Log.VERBOSE, null, tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        log(Log.DEBUG, null, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        log(Log.INFO, null, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        log(Log.WARN, null, tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        log(Log.ERROR, null, tag, format, args);
    }

    public static void e(Throwable t, String tag, String format, Object... args) {
        log(Log.ERROR, t, tag, format, args);
    }

    /** Logs an exception with its stack trace at debug level. */
    public static void fullException(String tag, String message, Throwable t) {
        log(Log.DEBUG, t, tag, message);
    }

    private static void log(int priority, Throwable t, String tag, String format, Object... args) {
        if (!isLoggable(priority)) {
            return;
        }
        // A trailing throwable argument with no place in the format is logged as the cause.
        if (t == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            t = (Throwable) args[args.length - 1];
        }
        String message = format(format, args);
        if (t != null) {
            message = message + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, message);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format + ' ' + Arrays.deepToString(args);
        }
    }
}
