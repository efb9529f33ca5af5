/*
 * Defines a 15-digit card kind that is valid when the inherited check passes and the number starts
 * with 1.
 */
package app.cards2

object UatpCard : CardProvider() {

    override val gapPositions = intArrayOf(4, 9)

    override val numberLength = 15

    override val maxLength = 15

    override val ranges = listOf(
        CardRanges.uatpRange()
    )

    override fun isValid(
        cardNumber: String
    ) = super.isValid(cardNumber) &&
            cardNumber.startsWith(prefix = "1")
}
