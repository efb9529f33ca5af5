package app.calnetro

/**
 * Why the flight details ask their reservation again: a service was bought or refunded, the
 * booking was managed, passengers were separated, or a related reservation is read.
 */
enum class FlightDetailsUpdateType {
    SSR_ITEM,
    SSR_ITEM_REFUND,
    ACTION_MANAGE_BOOKING,
    PASSENGER_SEPARATION,
    RELATED_PNR,
}
