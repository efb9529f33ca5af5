/*
 * Builds the parcelable title row of a flight-update summary from a PgsFlight, using the departure
 * and arrival city names as its title.
 */
package app.flightupdate

import android.os.Parcelable
import animation.withHyphenPlaceholder
import app.model3.PgsFlight
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightUpdateSummaryItemTitleModel(
    val title: String,
    val subtitle: String? = null,
    val iconResId: Int? = null,
) : FlightUpdateSummaryItemModel() {
    companion object {
        fun createFromFlight(flight: PgsFlight): FlightUpdateSummaryItemTitleModel {
            val departureCity = flight.departureLocation?.cityName.withHyphenPlaceholder()
            // The arrival city comes from getLastConnectedFlight(), not from this flight's own
            // arrival location.
            val arrivalCity = flight.getLastConnectedFlight().arrivalLocation?.cityName.withHyphenPlaceholder()
            val flightInfo = "$departureCity - $arrivalCity"
            // Only title is set; subtitle and iconResId keep their null defaults.
            return FlightUpdateSummaryItemTitleModel(
                title = flightInfo
            )
        }
    }
}
