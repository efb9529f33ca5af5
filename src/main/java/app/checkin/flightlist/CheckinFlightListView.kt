/*
 * Contract the check-in flight list screen fulfils for its presenter: show the fetched flights,
 * show an error with its action, and expose the open and closed flights.
 */
package app.checkin.flightlist

import app.model3.PgsFlight
import app.serviceerror.ServiceErrorActionListener
import app.serviceerror.ServiceErrorUIModel
import mvp2.BackNavigationWarningHost

interface CheckinFlightListView : BackNavigationWarningHost {
    fun setFlightList(flightList: List<PgsFlight>)
    fun showError(
        serviceErrorUIModel: ServiceErrorUIModel,
        listener: ServiceErrorActionListener?
    )

    val openFlights: ArrayList<PgsFlight>
    val closedFlights: ArrayList<PgsFlight>
}
