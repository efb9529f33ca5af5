/*
 * Defines a 19-digit card kind that adds a 62 prefix to the inherited validity check.
 */
package app.cards2

object UnionPayCard : CardProvider() {
    private val groupSize = 3

    override val gapPositions = intArrayOf(4, 8, 12, 16)

    override val numberLength = 19

    override val maxLength = 19

    override val ranges = listOf(
        CardRanges.unionPayRange()
    )

    /**
     * For example, 6212... passes the prefix test and 6011... fails it.
     */
    override fun isValid(
        cardNumber: String
    ) = super.isValid(cardNumber) &&
            cardNumber.startsWith(prefix = "62")
}
