/*
 * Holds one flight row of the fare summary and derives its display texts from the flight when it
 * is constructed. For a connected flight, the origin comes from the first leg, the intermediate
 * stop from the connecting leg's departure, and the final arrival from the connecting leg. Without
 * a connection, arrival falls back to the flight's own arrival.
 */
package app.ssr.fare

import androidx.annotation.DrawableRes
import app.localization.LocalizedStrings.getString
import app.model3.FareAmount
import app.model3.PgsFlight
import app.util4.BooleanUtils
import app.util4.wrapInParentheses
import com.renbefen.pegasus.R

data class TotalAmountFlightFareUIModel(
    val flight: PgsFlight?,
    val returnFlight: Boolean,
    val price: FareAmount? = null,
    val passengerInfo: String,
    private val flightIndex: Int? = null,
    val expanded: Boolean = false
) : SummaryMarker {

    /**
     * A flight index takes priority, so index 2 gives the numbered label with 2; without one,
     * returnFlight picks the return or departure label.
     */
    val flightLabel: String? = flightIndex?.let {
        getString(R.string.general_flightInformation_number_label, it)
    } ?: if (returnFlight) getString(R.string.flightDetails_return_label)
        else getString(R.string.flightDetails_departure_label)

    /**
     * True only when the connection flag holds and a connectedFlight object is present.
     */
    val hasFlightInfo = BooleanUtils.isTrue(flight?.hasConnectedFlight) && flight?.connectedFlight != null
    val originCode = flight?.departureLocation?.portName
    val originFormatted = flight?.departureLocation?.portCode?.wrapInParentheses()
    /**
     * This is the connecting leg's departure port, which is the intermediate stop rather than the
     * final arrival.
     */
    val destinationCode = flight?.connectedFlight?.departureLocation?.portName
    val destinationFormatted = flight?.connectedFlight?.departureLocation?.portCode?.wrapInParentheses()
    val arrivalLabel = flight?.connectedFlight?.arrivalLocation?.portName ?: flight?.arrivalLocation?.portName
    val arrivalFormatted = (flight?.connectedFlight?.arrivalLocation?.portCode ?: flight?.arrivalLocation?.portCode)?.wrapInParentheses()

    val outboundDetails = FlightFareInfoSectionUIModel(flight)
    /**
     * Without a connection, returnDetails is the same instance as outboundDetails.
     */
    val returnDetails = flight?.connectedFlight?.let { FlightFareInfoSectionUIModel(it) } ?: outboundDetails

    @DrawableRes
    val iconRes: Int = if (!returnFlight) R.drawable.ic_departure else R.drawable.ic_arrival
    /**
     * Empty when connectedLabel or its label is null.
     */
    val flightTimeText: String = flight?.connectedLabel?.label.orEmpty()
}
