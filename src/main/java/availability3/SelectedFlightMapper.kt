/*
 * Converts a selected flight and its bundle into the display model for the selected card,
 * formatting times and the date through DateFormatter and the fare with its currency label.
 */
package availability3

import androidx.compose.ui.graphics.Color
import app.date.DateFormatType
import app.util4.DateFormatter

/**
 * Missing names or times become empty strings; the bundle color must be a string that
 * Color.parseColor accepts, such as "#RRGGBB", or the mapping throws IllegalArgumentException.
 */
fun SelectedFlightUiModel.toFlightUiModel() =
    SelectedFlightComposeUiModel(
        flightInfoText = this.info,
        bundleName = this.bundle.name,
        departureCity = this.flight.getArrivalLocationName().orEmpty(),
        departureTime = this.flight.getArrivalTime()?.let { DateFormatter.formatTime(it) }.orEmpty(),
        arrivalCity = this.flight.getDeparturePortName().orEmpty(),
        arrivalTime = this.flight.getDepartureTime()?.let { DateFormatter.formatTime(it) }.orEmpty(),
        departureDate = this.flight.getArrivalTime()?.let {
            DateFormatter.format(it, DateFormatType.SIMPLE.pattern)
        }.orEmpty(),
        fare = this.bundle.fare.formatAmount(currencyLabel = true),
        otherCarrier = this.flight.flight.otherCarrier?.label,
        hasFreeCancellation = this.flight.isBookable(),
        packageColor = Color(android.graphics.Color.parseColor(this.bundle.color)),
    )
