/*
 * Reports a successful check-in for the given flight to analytics, then clears the check-in SSR
 * lists.
 */
package app.paymentoptions

import app.analytics6.AnalyticsTracker
import app.checkin.CheckinSsrManager
import app.model3.PgsFlight

internal class CheckInStateHandler {

    fun clearCheckInState(checkInFlight: PgsFlight) {
        AnalyticsTracker.trackCheckInSuccess(checkInFlight)
        CheckinSsrManager.clearCheckinSsrLists(null)
    }
}
