/*
 * Gathers the values for one flight details card: times, port codes and names, date, flight
 * number, duration, status badge, divider colour, status info, warning, PNR area, SSR and
 * announcement lists, and the action button settings. Four callbacks pass button, baggage, seat
 * and bundle taps back to the caller.
 */
package app.flightdetails.card

import androidx.compose.ui.graphics.Color
import flightdetails2.FlightDetailsCardWarningOptions
import app.model3.TranslatableString
import app.pnr.ui.PnrAreaOptions
import flightdetails.ui.FlightDetailsCardStatusInfoOptions

/**
 * The nullable fields let a card leave out its warning, validation date, duration, date, flight
 * number, badge, status info, PNR area or either list.
 */
data class FlightDetailsCardOptions(
    val departureTime: String,
    val arrivalTime: String,
    val departurePortCode: String,
    val arrivalPortCode: String,
    val departurePortName: String,
    val warning: FlightDetailsCardWarningOptions?,
    val arrivalPortName: String,
    val actionButtonOptions: FlightDetailsCardActionButtonOptions,
    val openFlightValidationDate: String?,
    val flightDuration: TranslatableString?,
    val departureDate: String?,
    val flightNo: String?,
    val statusBadgeType: FlightBadgeType?,
    val statusDividerColor: Color,
    val statusInfoOptions: FlightDetailsCardStatusInfoOptions?,
    val pnrAreaOptions: PnrAreaOptions?,
    val ssrList: List<FlightDetailsCardSsrType>?,
    val announcementList: List<FlightDetailsCardAnnouncementModel>?,
    val onActionButtonClick: () -> Unit,
    val onAddBaggageClick: () -> Unit,
    val onSelectSeatClick: () -> Unit,
    val onUpgradeBundleClick: () -> Unit,
)
