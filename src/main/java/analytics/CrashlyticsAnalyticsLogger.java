/*
 * Forwards every analytics event unchanged to the bridge, tagged with the fixed origin "clx" so
 * the receiver can tell these events apart.
 */
package analytics;

import android.os.Bundle;

import bridge.CrashlyticsBridge;

/**
 * Logs analytics events through the bridge with the "clx" origin.
 */
public class CrashlyticsAnalyticsLogger implements AnalyticsEventLogger {

    /**
     * Set once in the constructor; the constructor does no null check, so a null bridge fails only
     * on the first logged event.
     */
    public final CrashlyticsBridge crashlyticsBridge;

    public CrashlyticsAnalyticsLogger(CrashlyticsBridge crashlyticsBridge) {
        this.crashlyticsBridge = crashlyticsBridge;
    }

    @Override
    public void logEvent(String eventName, Bundle eventParams) {
        // The event name and parameters pass through as given; only the origin argument is added
        // here.
        crashlyticsBridge.logEvent("clx", eventName, eventParams);
    }

}
