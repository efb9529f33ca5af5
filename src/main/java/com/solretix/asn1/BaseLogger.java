package com.solretix.asn1;

import android.util.Log;

/**
 * Writes the SDK's log records to the system log under the settings' tag, each with the logger's
 * name and the environment it was written in. Nothing is written while logging is off.
 */
public abstract class BaseLogger {
    public static volatile boolean loggingEnabled;
    public static String environment;
    public static String loggerName;

    private final LogSettings settings = new LogSettings("SDK");

    public LogSettings getSettings() {
        return settings;
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public void setTag(String tag) {
        settings.setTag(tag);
    }

    /** An error record: its code, message and detail. */
    public void log(String code, String message, String detail) {
        if (loggingEnabled)
            Log.e(settings.getTag(), format(code, message, detail));
    }

    public void logDebug(String code, String message, String detail) {
        if (loggingEnabled)
            Log.d(settings.getTag(), format(code, message, detail));
    }

    /** Records go straight to the system log, so there is nothing held back to write. */
    public void flush() {
    }

    private static String format(String code, String message, String detail) {
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(loggerName).append("] ").append(code).append(": ").append(message);
        if (detail != null)
            sb.append(" (").append(detail).append(')');
        sb.append(" {").append(environment).append('}');
        return sb.toString();
    }
}
