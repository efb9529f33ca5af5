package app.offer

/**
 * The personalised offer the offer screen shows: the souvenir ticket, or none.
 */
enum class OfferType {
    SOUVENIR_TICKET,
    NONE,
}
