package analytics;

import android.os.Bundle;

/**
 * Sink for analytics events; CrashlyticsAnalyticsLogger forwards each event and
 * NoOpAnalyticsLogger drops it.
 */
public interface AnalyticsEventLogger {

    /**
     * Logs an analytics event.
     *
     * @param eventName the event type
     * @param eventParams the event parameters
     */
    void logEvent(String eventName, Bundle eventParams);

}
