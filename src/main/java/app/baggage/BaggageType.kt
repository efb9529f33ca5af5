package app.baggage

/**
 * The two baggage rows of the availability card: checked-in and cabin baggage.
 */
enum class BaggageType {
    CHECK_IN,
    CABIN,
}
