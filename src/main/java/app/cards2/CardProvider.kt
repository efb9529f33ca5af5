package app.cards2

/**
 * A card scheme: how long its numbers run, where the typed number is split into groups, and which
 * numbers it accepts. The base check takes any digit string, so a number still being typed, or one
 * typed past the end, keeps its scheme; each scheme adds its own prefix rule.
 */
sealed class CardProvider {

    /** Digit counts after which a space is shown (4 gives "1234 5678"). */
    abstract val gapPositions: IntArray

    /** Digits of a complete number. */
    abstract val numberLength: Int

    /** Most digits the field takes for this scheme. */
    abstract val maxLength: Int

    /** Digit counts a complete number of this scheme may have. */
    abstract val ranges: List<IntRange>

    open fun isValid(cardNumber: String): Boolean =
        cardNumber.isNotEmpty() && cardNumber.all { it.isDigit() }

    fun cardNumberLength(): Int = numberLength

    fun maxCardNumberLength(): Int = maxLength

    /** Puts a space after each gap position that more digits follow. */
    fun formatCardNumber(rawCardNumber: String): String {
        val formatted = StringBuilder()
        rawCardNumber.forEachIndexed { index, digit ->
            if (index > 0 && index in gapPositions) {
                formatted.append(' ')
            }
            formatted.append(digit)
        }
        return formatted.toString()
    }
}

object AmexCard : CardProvider() {

    override val gapPositions = intArrayOf(4, 10)

    override val numberLength = 15

    override val maxLength = 15

    override val ranges = listOf(
        CardRanges.amexRange()
    )

    override fun isValid(
        cardNumber: String
    ) = super.isValid(cardNumber) &&
            (cardNumber.startsWith(prefix = "34") ||
                    cardNumber.startsWith(prefix = "37"))
}

object DinersCard : CardProvider() {

    override val gapPositions = intArrayOf(4, 10)

    override val numberLength = 14

    override val maxLength = 14

    override val ranges = listOf(
        CardRanges.dinersRange()
    )

    override fun isValid(
        cardNumber: String
    ) = super.isValid(cardNumber) &&
            cardNumber.matches(regex = Regex("^3(0[0-5]|[689])[0-9]*"))
}

object DiscoverCardProvider : CardProvider() {

    override val gapPositions = intArrayOf(4, 8, 12)

    override val numberLength = 16

    override val maxLength = 16

    override val ranges = listOf(
        CardRanges.discoverRange()
    )

    override fun isValid(
        cardNumber: String
    ) = super.isValid(cardNumber) &&
            cardNumber.matches(regex = Regex("^(6011|64[4-9]|65)[0-9]*"))
}

/** What a number that no scheme accepts is formatted and checked as: it is never valid. */
object NoneCardProvider : CardProvider() {

    override val gapPositions = intArrayOf(4, 8, 12, 16)

    override val numberLength = 16

    override val maxLength = 19

    override val ranges = emptyList<IntRange>()

    override fun isValid(cardNumber: String) = false
}
