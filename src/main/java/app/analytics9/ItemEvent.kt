package app.analytics9

/**
 * An event about the items put in the cart (services added to a reservation);
 * EventSink.onItemEvent receives it.
 */
interface ItemEvent
