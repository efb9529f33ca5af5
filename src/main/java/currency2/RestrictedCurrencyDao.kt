/*
 * Reads restricted currencies as a Flow of lists, while replaceAll comes from CurrencyUpdater.
 */
package currency2

import kotlinx.coroutines.flow.Flow

abstract class RestrictedCurrencyDao : CurrencyUpdater<RestrictedCurrency>() {
    abstract fun queryAll(): Flow<List<RestrictedCurrency>>
}
