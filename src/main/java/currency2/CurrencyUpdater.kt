/*
 * replaceAll runs fetchAll and then saveAll with the given list, in that order.
 */
package currency2

abstract class CurrencyUpdater<T : BaseCurrency> {

    open suspend fun replaceAll(currencyList: List<T>) {
        fetchAll()
        saveAll(list = currencyList)
    }

    abstract suspend fun saveAll(list: List<T>)

    abstract suspend fun fetchAll()

}
