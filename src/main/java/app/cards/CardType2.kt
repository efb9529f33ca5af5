package app.cards

/**
 * The period the flexible search's cheapest-fare cards are shown by.
 */
enum class CardType2 {
    DAILY,
    MONTHLY
}

/** The same periods under the name the flexible search's calendars use. */
typealias CardType = CardType2
