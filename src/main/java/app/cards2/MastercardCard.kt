/*
 * Defines a 16-digit card kind whose validity compares the leading digits against two numeric
 * blocks.
 */
package app.cards2

import kotlin.math.min

object MastercardCard : CardProvider() {
    private val groupSize = 3

    override val gapPositions = intArrayOf(4, 8, 12)

    override val numberLength = 16

    override val maxLength = 16

    override val ranges = listOf(
        CardRanges.mastercardRange()
    )

    /**
     * Reads at most the first four digits as one number.
     */
    override fun isValid(
        cardNumber: String
    ) = super.isValid(cardNumber) &&
            (cardNumber.startsWith(prefix = "5") ||
                    cardNumber.startsWith(prefix = "2")) &&
            cardNumber.substring(
                startIndex = 0,
                endIndex = min(
                    a = cardNumber.length,
                    b = 4
                )
            ).toInt().let { number ->
                // Scale short prefixes up to four digits before the range check
                var normalNumber = number
                // The prefix test above runs first, so the number is at least 2 and this loop
                // ends. For example, 51 becomes 5100 and passes, while 5 becomes 5000 and fails.
                while (normalNumber <= 1000) {
                    normalNumber *= 10
                }
                normalNumber in 2221..2720 || normalNumber in 5100..5599
            }
}
