package app.analytics2

import analytics2.AnalyticsTracker
import analytics3.BookingSearchData
import app.reservation.SsrFlowManager

/**
 * Tracks analytics events using the shared Analytics logger.
 */
class EventTracker(analyticsSessionInfoManager: BookingSearchData) :
    BaseAnalyticsTracker(
        analyticsSessionInfoManager
    ) {
    /**
     * Logs an analytics event when the SSR flow is enabled and the event name is not empty.
     */
    fun trackEvent(eventName: String) {
        // Short-circuiting means the bundle is built only when the event will actually be logged.
        if (SsrFlowManager.isEnabledFor && eventName.isNotEmpty()) {
            AnalyticsTracker.logEvent(eventName, buildBundle())
        }
    }
}
