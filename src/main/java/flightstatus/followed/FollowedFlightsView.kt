/*
 * Screen contract driven by the followed-flights presenter: empty state, loaded list (possibly
 * null), or a single flight.
 */
package flightstatus.followed

import app.model3.PgsFlightStatusInfo
import mvp2.BackNavigationWarningHost

interface FollowedFlightsView : BackNavigationWarningHost {
    fun showNoFollowedFlights()

    fun showFollowedFlights(items: ArrayList<PgsFlightStatusInfo>?)

    fun showFollowedFlight(item: PgsFlightStatusInfo)
}
