/*
 * Base type that holds the currency code string passed by subclasses.
 */
package currency2

abstract class BaseCurrency(code: String) {
    val code: String = code
}
