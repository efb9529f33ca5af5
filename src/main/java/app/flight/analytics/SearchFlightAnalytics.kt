/*
 * Bundles three analytics helpers as public properties and adds no behaviour of its own.
 */
package app.flight.analytics

import app.flight.analytics3.SearchEventTracker
import app.flight.analytics3.SearchInfoMapper

class SearchFlightAnalytics(
    val adjustAnalyticsHelper: AdjustAnalyticsHelper,
    val searchFlightSasAnalyticsHelper: SearchInfoMapper,
    val searchFlightAppConnectHelper: SearchEventTracker
)
