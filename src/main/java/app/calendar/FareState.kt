package app.calendar

/**
 * The fare shown under a day: its month's fares are still loading, it is the month's cheapest, or
 * any other fare.
 */
enum class FareState {
    LOADING,
    CHEAPEST,
    STANDARD,
}
