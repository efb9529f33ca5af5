/*
 * Pairs one flight's summary card model with its list of passenger items, as an immutable
 * value-compared type.
 */
package app.paymentsummary

import app.contact.model.SummaryDetailFlightCardModel as FlightCardModel
import app.contact.model.SummaryDetailPassengerItem as PassengerItem

data class PaymentSummaryDetailFlightModel(
    val flightCardModel: FlightCardModel,
    val passengerItems: List<PassengerItem>
)
