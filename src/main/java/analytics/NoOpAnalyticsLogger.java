/*
 * Stands in as the analytics logger when no analytics backend is available, discarding each event
 * and writing a debug line instead.
 */
package analytics;

import android.os.Bundle;

import logging.Logger;

/**
 * No-Op class for logging analytics events.
 */
public class NoOpAnalyticsLogger implements AnalyticsEventLogger {

    @Override
    public void logEvent(String eventName, Bundle eventParams) {
        // The event name and parameters are ignored; only this fixed message is logged on every
        // call.
        Logger.getLogger().d("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }

}
