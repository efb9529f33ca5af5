/*
 * Callbacks for selecting a flight, opening its details and changing its follow state.
 */
package flightstatus

import app.model3.PgsFlightStatusInfo

interface FlightStatusListener {
    fun onFlightSelected(model: PgsFlightStatusInfo)
    fun onFlightDetailsRequested(model: PgsFlightStatusInfo)
    fun onFavoriteChanged(isFavorite: Boolean, model: PgsFlightStatusInfo)
}
