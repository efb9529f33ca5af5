package com.pelteno.insider;

import android.util.Log;

/**
 * Writes the SDK's log events, with any details, to the Android log.
 */
public final class InsiderLogger {

    private static final String TAG = "Insider";

    private InsiderLogger() {
    }

    public static void log(LogEvent event, int priority, Object... details) {
        StringBuilder message = new StringBuilder(event.name());
        for (Object detail : details) {
            message.append(' ').append(detail);
        }
        Log.println(priority, TAG, message.toString());
    }
}
