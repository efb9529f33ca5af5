/*
 * Builds the app's EventSink, a new FirebaseAnalyticsTracker on each call.
 */
package factory

import app.analytics.FirebaseAnalyticsTracker
import app.events2.EventSink

object ModelFactory {
    fun create(): EventSink = FirebaseAnalyticsTracker()
}
