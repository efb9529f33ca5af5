/*
 * Turns a possibly null flight into display strings for a fare info section: formatted departure
 * and arrival times, the departure date, the flight number, the reservation class and a localized
 * carrier text. Every value is computed once at construction from flight. Equality and hashing
 * depend only on flight, so two models built over equal flights are equal.
 */
package app.ssr.fare

import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.model3.TranslatableString
import app.util4.DateFormatter

class FlightFareInfoSectionUIModel(private val flight: PgsFlight?) {

    val departureTime: String? = flight?.departureDateTime?.let { DateFormatter.formatTime(it) }
    val departureDateText: String? = flight?.departureDateTime?.let { DateFormatter.formatDate(it) }
    val arrivalTime: String? = flight?.arrivalDateTime?.let { DateFormatter.formatTime(it) }
    val flightLabel: String = flight?.fullFlightNumber ?: ""
    /**
     * Prefers the fare's reservation class and falls back to the flight's own.
     */
    val fareClassName: String? = flight?.fare?.reservationClass ?: flight?.reservationClass
    /**
     * Initialised after flight is set; buildFareInfo reads nothing but flight.
     */
    val fareInfoText: String? = buildFareInfo()

    fun buildFareInfo(): String? {
        // With no other carrier, there is no fare info text.
        val carrier = flight?.otherCarrier ?: return null
        val key = carrier.key
        // Expects at least one value, and only the first one is used.
        val value = carrier.values[0]
        // The value is localized first, then passed as the single argument to the localized
        // carrier key.
        return LocalizedStrings.getString(
            TranslatableString(
                key,
                listOf(
                    LocalizedStrings.getString(TranslatableString(value))
                )
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightFareInfoSectionUIModel) return false
        if (flight != other.flight) return false
        return true
    }

    override fun hashCode(): Int = flight?.hashCode() ?: 0

    override fun toString(): String = "FlightFareInfoSectionUIModel(flight=$flight)"
}
