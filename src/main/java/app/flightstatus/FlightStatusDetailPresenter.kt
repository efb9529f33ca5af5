/*
 * Backs the flight status detail dialog: it holds a FlightFollowHandler that callers set and read,
 * and it reports followed or not-followed detail events to AnalyticsTracker.
 */
package app.flightstatus

import analytics2.AnalyticsTracker
import app.base.dialog.BaseDialogPresenter
import flightstatus.FlightFollowHandler
import mvp2.BackNavigationWarningHost

class FlightStatusDetailPresenter : BaseDialogPresenter<BackNavigationWarningHost>() {
    /**
     * Kept apart from the dialog's host view and stays null until setFlightStatusView is called.
     */
    private var flightStatusView: FlightFollowHandler? = null

    fun getFlightStatusView(): FlightFollowHandler? {
        return flightStatusView
    }

    fun setFlightStatusView(flightStatusView: FlightFollowHandler?) {
        this.flightStatusView = flightStatusView
    }

    /**
     * Both outcomes are sent with the same "Share" second argument, so only the event name tells
     * them apart.
     */
    fun trackDetailFollowed(followed: Boolean) {
        val event: String = if (followed) {
            "Flight Status Feature - Detail Followed"
        } else {
            "Flight Status Feature - Detail Not Followed"
        }
        AnalyticsTracker.trackEvent(event, "Share")
    }
}
