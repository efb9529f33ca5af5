/*
 * Pairs a main flight with a connected one; either may be null.
 */
package app.contact.model

data class SummaryDetailFlightCardModel(
    val mainFlight: SummaryDetailFlightCardItem?,
    val connectedFlight: SummaryDetailFlightCardItem?
)
