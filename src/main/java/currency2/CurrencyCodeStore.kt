package currency2

import tb0.e_2

/**
 * Adds lookup, observation and a default code to the replaceAll flow.
 */
abstract class CurrencyCodeStore : CurrencyUpdater<CurrencyCode>() {

    abstract fun findCode(code: String): e_2<CurrencyCode?>
    abstract fun observeCodes(): e_2<List<CurrencyCode>>
    abstract fun getDefaultCode(): e_2<CurrencyCode?>
}
