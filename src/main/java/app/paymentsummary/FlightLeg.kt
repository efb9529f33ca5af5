package app.paymentsummary

/** The leg the payment summary detail shows; its tabs follow this order. */
enum class FlightLeg {
    DEPARTURE_FLIGHT,
    RETURN_FLIGHT;

    /** The other leg, which a tap on the other tab selects. */
    fun opposite(): FlightLeg = if (this == DEPARTURE_FLIGHT) RETURN_FLIGHT else DEPARTURE_FLIGHT
}
