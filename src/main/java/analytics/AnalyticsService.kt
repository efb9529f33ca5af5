package analytics

import analytics2.AnalyticsTracker
import analyticsevent.PaymentAnalyticsEvent

/** Sends the payment screen's analytics events, each under its name with its parameters. */
class AnalyticsService {
    fun track(event: PaymentAnalyticsEvent) {
        AnalyticsTracker.logEvent(event.name, event.toBundle())
    }
}
