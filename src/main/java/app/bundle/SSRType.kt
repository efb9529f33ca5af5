package app.bundle

/**
 * Which services in the cart a package upgrade offer speaks of: a seat, a seat and a meal, or
 * other services.
 */
enum class SSRType {
    SEAT,
    SEAT_AND_MEAL,
    OTHER,
}
