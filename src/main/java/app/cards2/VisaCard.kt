/*
 * Defines a card kind with a number length of 16 but a maximum length of 19 and three ranges.
 * Validity requires the inherited check plus a leading 4.
 */
package app.cards2

object VisaCard : CardProvider() {
    private val groupSize = 3

    override val gapPositions = intArrayOf(4, 8, 12, 16)

    override val numberLength = 16

    override val maxLength = 19

    override val ranges = listOf(
        CardRanges.visaPrimaryRange(),
        CardRanges.visaSecondaryRange(),
        CardRanges.visaTertiaryRange()
    )

    override fun isValid(
        cardNumber: String
    ) = super.isValid(cardNumber) &&
            cardNumber.startsWith(prefix = "4")
}
