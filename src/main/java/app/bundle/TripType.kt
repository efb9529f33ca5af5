package app.bundle

/**
 * Which legs of the reservation an upsell covers: a one-way trip, both legs of a return trip, or
 * only its departure or its return.
 */
enum class TripType {
    ONEWAY,
    BOTH,
    DEPARTURE,
    RETURN,
}
