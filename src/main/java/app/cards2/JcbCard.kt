/*
 * Defines a 16-digit card kind that is validated by the inherited check plus a regular expression.
 */
package app.cards2

object JcbCard : CardProvider() {
    private val groupSize = 3

    override val gapPositions = intArrayOf(4, 8, 12)

    override val numberLength = 16

    override val maxLength = 16

    override val ranges = listOf(
        CardRanges.jcbRange()
    )

    /**
     * The regex must match the whole string. The first four digits must fall between 3528 and 3589
     * and the rest must be digits only, so 3527... fails, as does any input shorter than four
     * digits.
     */
    override fun isValid(
        cardNumber: String
    ) = super.isValid(cardNumber) &&
            cardNumber.matches(
                regex = Regex("^35(2[8-9]|[3-8][0-9])[0-9]*")
            )
}
