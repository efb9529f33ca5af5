package flightstatus

/**
 * How a flight status search is made: by departure and arrival ports, or by flight number.
 */
enum class FlightStatusSearchType {
    ROUTE,
    FLIGHT_NO
}
