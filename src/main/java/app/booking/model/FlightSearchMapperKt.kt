package app.booking.model

import insider.search.InsiderSearchInfo

/**
 * Converter function for mapping [FlightSearch] to [InsiderSearchInfo].
 */
internal fun FlightSearch.toSearchRequest(): InsiderSearchInfo =
    InsiderSearchInfo(
        departurePort = departurePort,
        returnPort = returnPort,
        departureDate = departureDate,
        returnDate = returnDate,
        isOneWay = !roundTrip,
        passengerCount = passengerCount
    )
