/*
 * Holds the formatted texts and the color that the selected flight card displays, filled by
 * toFlightUiModel from a SelectedFlightUiModel.
 */
package availability3

import androidx.compose.ui.graphics.Color

 /**
  * otherCarrier is the only nullable field; the mapper turns missing names and times into empty
  * strings instead.
  */
 data class SelectedFlightComposeUiModel(
        val flightInfoText: String,
        val bundleName: String,
        val departureCity: String,
        val departureTime: String,
        val arrivalCity: String,
        val arrivalTime: String,
        val departureDate: String,
        val fare: String,
        val otherCarrier: String?,
        val hasFreeCancellation: Boolean,
        val packageColor: Color,
    ) {
    /**
     * Prints every field under the name AvailabilitySelectedFlightComposeUiModel.
     */
    override fun toString(): String =
        "AvailabilitySelectedFlightComposeUiModel(flightInfoText=$flightInfoText, bundleName=$bundleName, " +
            "departureCity=$departureCity, departureTime=$departureTime, arrivalCity=$arrivalCity, " +
            "arrivalTime=$arrivalTime, departureDate=$departureDate, fare=$fare, otherCarrier=$otherCarrier, " +
            "hasFreeCancellation=$hasFreeCancellation, packageColor=$packageColor)"
}
