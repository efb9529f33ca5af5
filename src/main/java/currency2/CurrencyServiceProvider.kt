/*
 * Returns the CurrencyHelper singleton as the CurrencyRepository2 implementation.
 */
package currency2

class CurrencyServiceProvider {

    fun getRepository(): CurrencyRepository2 {
        return CurrencyHelper
    }
}
