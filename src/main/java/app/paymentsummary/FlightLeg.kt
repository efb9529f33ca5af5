package app.paymentsummary

/** The leg the payment summary detail shows; its tabs follow this order. */
enum class FlightLeg {
    DEPARTURE_FLIGHT,
    RETURN_FLIGHT;

    /** The other leg, which a tap on the other tab selects. */
    fun opposite(): FlightLeg = if (this == DEPARTURE_FLIGHT) RETURN_FLIGHT else DEPARTURE_FLIGHT

    /** This leg's flight in the summary; null for the return leg of a one-way trip. */
    fun flightModelFor(uiModel: PaymentSummaryDetailUIModel): PaymentSummaryDetailFlightModel? =
        if (this == DEPARTURE_FLIGHT) uiModel.departureFlightModel else uiModel.returnFlightModel
}
