package app.flight.search

/**
 * What a flight card's owner sets as the card's action listener.
 */
interface FlightCardActionListener
