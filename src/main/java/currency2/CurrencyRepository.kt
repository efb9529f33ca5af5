/*
 * Keeps two stored currency lists, common and restricted, and turns them into UI models that mark
 * the currently selected code. Each load reads the selection from CurrencyHelper, queries the
 * store on the IO dispatcher, keeps only the first emitted list and hands it to the callback on
 * the main dispatcher. Each save replaces the whole stored list. Saving the common list then
 * checks that the selection is still stored and, if it is not, switches the selection to the
 * store's default code on the main dispatcher. Every call starts its own coroutine scope, so
 * callers get no handle to cancel or await the work.
 */
package currency2

import app.database.catchWithLog
import app.database.retryWithLog
import app.network3.ServiceError
import currency.CurrencyUIModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurrencyRepository(
    private val commonCurrencyDao: CurrencyCodeStore,
    private val restrictedCurrencyDao: RestrictedCurrencyDao,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {

    fun loadCommonCurrencies(callback: (ArrayList<CurrencyUIModel>) -> Unit) {
        CurrencyHelper.loadSelectedCurrency { selectedCurrency ->
            requireNotNull(selectedCurrency) { "Selected Currency Code can not be null if its stored in room!" }
            CoroutineScope(ioDispatcher).launch {
                //get all stored currencies
                val codes = commonCurrencyDao.observeCodes().catchWithLog(this@CurrencyRepository.javaClass.simpleName, "Error while querying common currencies").firstOrNull()
                val currencyList = ArrayList<CurrencyUIModel>()
                codes?.forEach {
                    //add currencies to model list
                    currencyList.add(CurrencyUIModel(it.code, it.code == selectedCurrency))
                }

                // Switching to mainDispatcher makes the callback always run there and never on the
                // IO thread.
                withContext(mainDispatcher) {
                    callback.invoke(currencyList)
                }
            }
        }
    }

    fun loadRestrictedCurrencies(callback: (ArrayList<CurrencyUIModel>, ServiceError?) -> Unit) {
        // Unlike the common load, this method does not require the selection to be non-null.
        CurrencyHelper.loadSelectedCurrency { selectedCurrency ->
            CoroutineScope(ioDispatcher).launch {
                //get all stored currencies
                val restrictedCurrencies = restrictedCurrencyDao.queryAll().catchWithLog(this@CurrencyRepository.javaClass.simpleName, "Error while querying restricted currencies").firstOrNull()
                val restrictedUIModelList = ArrayList<CurrencyUIModel>()
                restrictedCurrencies?.forEach {
                    //add restricted currencies to model list
                    restrictedUIModelList.add(CurrencyUIModel(code = it.code, checked = it.code == selectedCurrency))
                }

                withContext(mainDispatcher) {
                    // The error argument is always passed as null in this method.
                    callback.invoke(restrictedUIModelList, null)
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun saveCommonCurrencies(currencyList: ArrayList<CurrencyUIModel>) {
        CoroutineScope(ioDispatcher).launch {
            val currencyCodes: ArrayList<CurrencyCode> = arrayListOf()
            //transform to entity model and insert
            currencyList.forEach {
                currencyCodes.add(CurrencyCode(it.code))
            }
            // Wrapping replaceAll in a flow lets the retryWithLog operator apply to it.
            // firstOrNull suspends until the Unit is emitted, so the selection check below starts
            // only after the write.
            flow {
                commonCurrencyDao.replaceAll(currencyCodes)
                emit(Unit)
            }.retryWithLog(tag = this@CurrencyRepository.javaClass.simpleName, message = "Error while inserting common currencies").firstOrNull()

            //check if the selected currency is enabled. If not set the first currency in list as default
            CurrencyHelper.loadSelectedCurrency { selectedCurrency ->
                launch {
                    val code = commonCurrencyDao.findCode(selectedCurrency ?: "")
                        .catchWithLog(this@CurrencyRepository.javaClass.simpleName, "Error while querying selected currency").firstOrNull()
                    // Example: saving [EUR, GBP] while USD is selected finds no row, so the
                    // selection becomes the code that getDefaultCode returns.
                    if (code == null) {
                        commonCurrencyDao.getDefaultCode()
                            .catchWithLog(this@CurrencyRepository.javaClass.simpleName, "Error while querying first currency")
                            .firstOrNull()?.let {
                                // The selection's listeners are screens: it changes on the main thread.
                                withContext(mainDispatcher) { CurrencyHelper.setSelectedCurrency(it.code) }
                            }
                    }
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun saveRestrictedCurrencies(currencyList: ArrayList<CurrencyUIModel>) {
        CoroutineScope(ioDispatcher).launch {
            val currencyEntityList = arrayListOf<RestrictedCurrency>()

            currencyList.forEach {
                currencyEntityList.add(RestrictedCurrency(it.code))
            }

            // Unlike saving common currencies, no selection check follows this replace.
            flow {
                restrictedCurrencyDao.replaceAll(currencyEntityList)
                emit(Unit)
            }.retryWithLog(tag = this@CurrencyRepository.javaClass.simpleName, message = "Error while inserting restricted currencies").firstOrNull()
        }
    }
}
