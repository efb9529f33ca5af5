/*
 * Logs three analytics events when search results are shown: a results-view event, a search event
 * tagged "One Way" or "Round Trip", and a completion event carrying the session's common
 * parameters.
 */
package app.flight.analytics3

import analytics2.AnalyticsTracker
import analytics2.AnalyticsSession

import analytics3.Analytics

import app.util4.BooleanUtils

import ticketinfo.presenter.TicketInfoStore

class ResultsViewTracker {
    fun trackResultsView() {
        // This shared flag is overwritten on every call from the current ticket info, and the
        // branch below reads it back.
        Analytics.isOneWaySearch = !TicketInfoStore.ticketInfo.fareOptions.roundTrip

        val bundle = AnalyticsSession.createBundle()
        AnalyticsTracker.logEvent(eventName = "view_search_results", bundle = bundle)

        val searchBundle = AnalyticsSession.createBundle()

        if (BooleanUtils.isTrue(Analytics.isOneWaySearch)) {
            searchBundle.putString("search_term", "One Way")
        } else {
            searchBundle.putString("search_term", "Round Trip")
        }

        AnalyticsTracker.logEvent(eventName = "search", bundle = searchBundle)
        AnalyticsTracker.logEvent("flight_search_completed", AnalyticsSession.commonParameters())
    }
}
