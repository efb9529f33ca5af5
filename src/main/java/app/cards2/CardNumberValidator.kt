package app.cards2

/**
 * Finds the scheme of a card number from its digits. The schemes are tried in this order and the
 * first that accepts the number wins; Maestro, which has no prefix rule, comes last.
 */
object CardNumberValidator {

    private val providers: List<CardProvider> = listOf(
        VisaCard,
        MastercardCard,
        AmexCard,
        DinersCard,
        DiscoverCard,
        DiscoverCardProvider,
        JcbCard,
        UnionPayCard,
        UatpCard,
        MaestroCard
    )

    /** Separators are dropped first; a number no scheme accepts gives NoneCardProvider. */
    fun detectCardProvider(cardNumber: String): CardProvider {
        val digits = cardNumber.filter { it.isDigit() }
        return providers.firstOrNull { it.isValid(digits) } ?: NoneCardProvider
    }

    fun detectProvider(cardNumber: String): CardProvider = detectCardProvider(cardNumber)

    fun findCardProvider(cardNumber: String): CardProvider = detectCardProvider(cardNumber)

    fun cardTypeFor(cardNumber: String): CardProvider = detectCardProvider(cardNumber)

    fun isLengthInRange(cardNumber: String, minLength: Int, maxLength: Int): Boolean =
        cardNumber.length in minLength..maxLength
}
