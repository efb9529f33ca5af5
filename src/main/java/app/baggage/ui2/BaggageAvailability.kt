package app.baggage.ui2

/**
 * Whether a cabin baggage option on the selection card is one the passenger has (AVAILABLE) or
 * has declined (NOT_AVAILABLE).
 */
enum class BaggageAvailability {
    AVAILABLE,
    NOT_AVAILABLE,
}
