/*
 * Entity for a restricted currency that only passes its code to BaseCurrency.
 */
package currency2

class RestrictedCurrency(code: String) : BaseCurrency(code)
