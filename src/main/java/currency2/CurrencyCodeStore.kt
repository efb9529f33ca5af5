/*
 * Adds Flow-based lookup of single, all and default codes to the CurrencyUpdater contract for
 * CurrencyCode.
 */
package currency2

import kotlinx.coroutines.flow.Flow

abstract class CurrencyCodeStore : CurrencyUpdater<CurrencyCode>() {

    abstract fun findCode(code: String): Flow<CurrencyCode?>
    abstract fun observeCodes(): Flow<List<CurrencyCode>>
    abstract fun getDefaultCode(): Flow<CurrencyCode?>
}
