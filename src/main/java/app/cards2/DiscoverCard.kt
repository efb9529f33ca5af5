/*
 * Defines a 16-digit card kind that narrows the inherited validity check with a prefix test.
 */
package app.cards2

object DiscoverCard : CardProvider() {
    private val groupSize = 3

    override val gapPositions = intArrayOf(4, 8, 12)

    override val numberLength = 16

    override val maxLength = 16

    override val ranges = listOf(
        CardRanges.discoverRange()
    )

    /**
     * Both parts must hold, so 6512... passes the prefix test and 6011... fails it.
     */
    override fun isValid(
        cardNumber: String
    ) = super.isValid(cardNumber) &&
            (cardNumber.startsWith(prefix = "65") ||
                    cardNumber.startsWith(prefix = "97"))
}
