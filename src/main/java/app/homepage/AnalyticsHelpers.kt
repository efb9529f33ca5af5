/*
 * Groups seven analytics trackers, for the home page, main menu, flight search, deals and Insider,
 * into one holder whose read-only properties are fixed at construction.
 */
package app.homepage

import app.analytics7.DealsAnalytics
import insider.InsiderAnalyticsRepository
import app.flight.analytics3.ResultsViewTracker
import app.flight.analytics3.SearchEventTracker
import app.flight.analytics3.SearchInfoMapper

/**
 * Property names do not always match their types, for example searchFlightSasAnalyticsHelper holds
 * a SearchInfoMapper.
 */
class AnalyticsHelpers(
    val firebaseAnalyticsHelper: FirebaseAnalyticsHelper,
    val appConnectAnalyticsHelper: MainMenuAnalyticsHelper,
    val searchFlightFirebaseAnalyticsHelper: ResultsViewTracker,
    val searchFlightSasAnalyticsHelper: SearchInfoMapper,
    val searchFlightAppConnectHelper: SearchEventTracker,
    val bestDealsAnalyticsHelper: DealsAnalytics,
    val insiderAnalyticsHelper: InsiderAnalyticsRepository,
)
