/*
 * Builds two text labels from the departure flight that TicketInfoStore.load() returns on every
 * property read. One joins the departure and arrival port codes with a dash. The other is the
 * BooleanText form of the flight's isUnflaggedChain check. Nothing is cached, so each read
 * reflects the store's current data.
 */
package booking.signup

import app.analytics3.BooleanText
import app.model3.isUnflaggedChain
import ticketinfo.presenter.TicketInfoStore

object RouteLabelHelper {
    var enabled = false

    val routeLabel: String
        get() {
            val ticketInfo = TicketInfoStore.load()
            val flight = ticketInfo.departureFlight
            // Uses the connected flight when there is one, otherwise the current flight
            val connectedFlight =
                flight?.connectedFlight ?: TicketInfoStore.load().departureFlight
            val portCodes = listOf(
                connectedFlight?.departureLocation?.portCode,
                connectedFlight?.arrivalLocation?.portCode
            )

            // Null codes are dropped before joining: "IST" and "ESB" give "IST-ESB", a missing
            // arrival code leaves "IST" with no dash, and no codes give an empty string.
            return listOfNotNull(
                portCodes[0], portCodes[1]
            ).joinToString("-")
        }

    val routeTypeLabel: String
        get() {
            val flight = TicketInfoStore.load().departureFlight
            return BooleanText.toText(flight.isUnflaggedChain())
        }
}
