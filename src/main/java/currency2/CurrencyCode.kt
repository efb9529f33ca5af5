/*
 * Currency code that exposes its string as both code and code3.
 */
package currency2

class CurrencyCode(code: String) : BaseCurrency(code) {
    val code3: String = code
}
