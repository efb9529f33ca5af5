package currency2

/**
 * A restricted entry holds only its code.
 */
class RestrictedCurrency(override val code: String) : BaseCurrency(code)
