package app.cards

/**
 * The period the flexible search's cheapest-fare cards are shown by.
 */
enum class CardType2 {
    DAILY,
    MONTHLY
}
