package app.baggage.ui2

/**
 * What the cabin baggage section shows: the allowance's rules only, the cabin baggage choice, or
 * the offer to buy checked baggage when the cabin allowance is exceeded.
 */
enum class CabinBaggageDisplayState {
    SHOW_CABIN_BAGGAGE_RULES_INFORMATION,
    SHOW_CABIN_BAGGAGE_SELECTION,
    SHOW_BUY_CHECKIN_BAGGAGE_INFORMATION,
}
