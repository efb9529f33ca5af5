package app.cards2

/**
 * Checks a Turkish identity number (TCKN): eleven digits, the first not zero, the tenth and
 * eleventh being the check digits computed from the ones before them.
 */
object TckValidator {

    /** This object itself, for callers that go through TckValidator.instance. */
    val instance: TckValidator
        get() = this

    fun isValid(value: String): Boolean {
        if (value.length != 11 || value.any { it !in '0'..'9' } || value[0] == '0') return false
        val digits = value.map { it - '0' }
        val oddSum = digits[0] + digits[2] + digits[4] + digits[6] + digits[8]
        val evenSum = digits[1] + digits[3] + digits[5] + digits[7]
        val tenth = Math.floorMod(oddSum * 7 - evenSum, 10)
        val eleventh = digits.take(10).sum() % 10
        return digits[9] == tenth && digits[10] == eleventh
    }
}
