/*
 * Holds one user's flight choices as an immutable record. It covers dates, cities, port codes and
 * oper types for both legs, connection flags and ports, trip type, passenger counts and the chosen
 * fares. Every field is nullable and defaults to null, so callers can set only what they know by
 * named arguments or copy().
 */
package insider.search

import app.model3.FlightFare
import java.util.Date

/**
 * Being a data class, two selections are equal only when every field matches, including both
 * FlightFare values. isInternational is held as a String, not a Boolean like isOneWay, so compare
 * it as text.
 */
data class InsiderFlightSelection (
        val departureDate: Date? = null,
        val returnDate: Date? = null,
        val departureDepartureCity: String? = null,
        val departureDeparturePortCode: String? = null,
        val departureDepartureOperType: String? = null,
        val departureConnectedOperType: String? = null,
        val departureArrivalCity: String? = null,
        val departureArrivalPortCode: String? = null,
        val departureArrivalOperType: String? = null,
        val returnDepartureCity: String? = null,
        val returnDeparturePortCode: String? = null,
        val returnDepartureOperType: String? = null,
        val returnConnectedOperType: String? = null,
        val returnArrivalCity: String? = null,
        val returnArrivalPortCode: String? = null,
        val returnArrivalOperType: String? = null,
        val departureConnectedFlight: Boolean? = null,
        val departureConnectedPortCode: String? = null,
        val returnConnectedFlight: Boolean? = null,
        val returnConnectedPortCode: String? = null,
        val isOneWay: Boolean? = null,
        val isInternational: String? = null,
        val adultCount: Int? = null,
        val childCount: Int? = null,
        val infantCount: Int? = null,

        val departureFare: FlightFare? = null,
        val returnFare: FlightFare? = null,
        val isBolBolSwitchActive: Boolean? = null)
