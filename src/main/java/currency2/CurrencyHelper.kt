/*
 * Keeps the selected currency and the fetched-list flags in encrypted preferences. It hands out
 * currency lists from the local repository when a flag says a non-empty list was saved, and from
 * the remote source otherwise. Common and restricted lists each have their own flag. A flag is set
 * only after a non-empty remote result and is cleared when a load finds the local copy empty. A
 * selection change stores the previous code first, then emits a SELECTED event on the shared
 * subject and refreshes widgets.
 */
package currency2

import android.annotation.SuppressLint
import app.flow2.EncryptedPreferencesMigrator
import currency.CurrencyUIModel
import app.widget.WidgetUpdater
import app.network3.ServiceError2
import app.context.AppContextProvider
import app.preferences.Resettable

/**
 * A process-wide singleton whose preferences superclass is built with the application context
 * rather than an activity context.
 */
@SuppressLint("StaticFieldLeak")
object CurrencyHelper : EncryptedPreferencesMigrator(AppContextProvider.getContext().applicationContext, "CurrencyHelperSharedPreferences"), Resettable, CurrencyRepository2 {
    /** This object itself, for callers that go through CurrencyHelper.instance. */
    val instance: CurrencyHelper
        get() = this


    /**
     * Resolved through a Hilt entry point only on first access, not when the object is
     * initialised.
     */
    val dao: CurrencyRepository by lazy {
        dagger.hilt.android.EntryPointAccessors.fromApplication(AppContextProvider.getContext().applicationContext, CurrencyRepositoryOwner::class.java).getRepository()
    }

    val remoteSource: CurrencyRemoteSource by lazy {
        CurrencyRemoteSource()
    }

    private const val KEY_SELECTED_CURRENCY = "KEY_SELECTED_CURRENCY"
    private const val KEY_PREVIOUSLY_SELECTED_CURRENCY = "KEY_PREVIOUSLY_SELECTED_CURRENCY"

    /**
     * These flags are true only while a non-empty list from the network is stored in dao: one for
     * common and one for restricted currencies.
     */
    private const val KEY_CURRENCIES_FETCHED_V2 = "KEY_CURRENCIES_FETCHED_V2"

    private const val KEY_RESTRICTED_CURRENCIES_FETCHED_V2 =
        "KEY_RESTRICTED_CURRENCIES_FETCHED_V2"

    private val eventSubject: lb0.b_2<CurrencyEvent> = lb0.b_2.I()
    private val eventStream: oa0.h_2<CurrencyEvent> = eventSubject.j { event ->
        event.code
    }

    override val events: oa0.h_2<CurrencyEvent>
        get() = eventStream

    override fun fetchRestrictedCurrencies(callback: (currencies: ArrayList<CurrencyUIModel>, error: ServiceError2?, isFreshData: Boolean, isCachedData: Boolean) -> Unit) {

        // The network result replaces the stored restricted list either way. An empty or failed
        // result stores an empty list, passes the error on and leaves the flag untouched.
        remoteSource.fetchVellaLixCurrencyCodes { currencies, error ->
            if (currencies.isNotEmpty()) {
                setFetchedFlag(KEY_RESTRICTED_CURRENCIES_FETCHED_V2, true)
                dao.saveRestrictedCurrencies(currencies)
                callback(currencies, null, true, false)
            } else {
                dao.saveRestrictedCurrencies(ArrayList())
                callback(currencies, error, false, false)
            }
        }
    }

    /**
     * Skips the write when the code is unchanged, so repeating a selection emits no SELECTED event
     * and refreshes no widgets.
     */
    override fun selectCurrency(currencyCode: String) {
        if (selectedCurrency != currencyCode) {
            setSelectedCurrency(currencyCode)
        }
    }

    /**
     * Empty string when nothing has been selected yet.
     */
    override val selectedCurrency: String
        get() = getString(KEY_SELECTED_CURRENCY) ?: ""

    override fun getRestrictedCurrencies(
        localOnly: Boolean,
        callback: (currencies: ArrayList<CurrencyUIModel>, error: ServiceError2?, isFreshData: Boolean, isCachedData: Boolean) -> Unit
    ): Boolean {
        // Tells only whether the flag was set at call time. With the flag set it is true even if
        // the stored list turns out empty; then the flag is cleared and the callback gets an empty
        // list with false, false.
        val isAvailable: Boolean

        if (isFetched(KEY_RESTRICTED_CURRENCIES_FETCHED_V2)) {
            dao.loadRestrictedCurrencies { currencies, _ ->
                if (currencies.isNotEmpty()) {
                    callback(currencies, null, true, true)
                } else {
                    setFetchedFlag(KEY_RESTRICTED_CURRENCIES_FETCHED_V2, false)
                    callback(currencies, null, false, false)
                }
            }
            isAvailable = true
        } else {
            // With localOnly, a missing cache is answered at once with an empty list instead of
            // going to the network.
            if (!localOnly) {
                fetchRestrictedCurrencies(callback = callback)
            } else {
                callback(ArrayList(), null, false, false)
            }
            isAvailable = false
        }
        return isAvailable
    }

    fun isFetched(currencyKey: String = KEY_CURRENCIES_FETCHED_V2): Boolean {
        return getBoolean(currencyKey, false)
    }

    override fun getCurrencies(callback: (currencies: ArrayList<CurrencyUIModel>, isFreshData: Boolean, isCachedData: Boolean) -> Unit): Boolean {
        // True when the stored list is used. If the flag is set but the stored list is empty, the
        // flag is cleared and the method calls itself once, which then takes the fetch path; that
        // inner call's return value is discarded.
        val hasLocalData: Boolean

        if (isFetched()) {
            dao.loadCommonCurrencies { currencies ->
                if (currencies.isNotEmpty()) {
                    callback.invoke(currencies, true, true)
                } else {
                    setFetchedFlag(fetched = false)
                    getCurrencies(callback = callback)
                }
            }
            hasLocalData = true
        } else {
            fetchCurrencies(callback = callback)
            hasLocalData = false
        }
        return hasLocalData
    }

    override fun fetchCurrencies(callback: (currencies: ArrayList<CurrencyUIModel>, isFreshData: Boolean, isCachedData: Boolean) -> Unit) {
        // Unlike the restricted fetch, an empty result leaves both the stored list and the flag
        // unchanged.
        remoteSource.fetchCurrencyCodes { currencies ->
            if (currencies.isNotEmpty()) {
                setFetchedFlag(fetched = true)
                dao.saveCommonCurrencies(currencies)
                callback(currencies, true, false)
            } else {
                callback(currencies, false, false)
            }
        }
    }

    override val displayCurrency: String
        get() = normalizeCurrencyCode(selectedCurrency)


    /**
     * The old code is saved as previous before the new one is written, so restorePreviousCurrency
     * can put it back; selecting EUR while USD is set leaves USD as previous.
     */
    override fun setSelectedCurrency(code: String) {
        putString(KEY_PREVIOUSLY_SELECTED_CURRENCY, selectedCurrency)
        putString(KEY_SELECTED_CURRENCY, code)
        emitSelectedCode(code)
        WidgetUpdater.refreshWidgets()
    }

    fun setFetchedFlag(currencyKey: String = KEY_CURRENCIES_FETCHED_V2, fetched: Boolean) {
        putBoolean(currencyKey, fetched)
    }

    /**
     * Update events carry an empty code because they refer to no single currency.
     */
    fun emitUpdateCompleted() {
        eventSubject.onNext(CurrencyEvent(CurrencyEventType.UPDATE_COMPLETED, ""))
    }

    fun emitSelectedCode(code: String) {
        eventSubject.onNext(CurrencyEvent(CurrencyEventType.SELECTED, code))
    }

    // "TL" is reported as "TRY".
    fun normalizeCurrencyCode(currencyCode: String): String {
        return when (currencyCode) {
            "TL" -> {
                "TRY"
            }

            else -> {
                currencyCode
            }
        }
    }

    /**
     * Writes the key directly, so unlike setSelectedCurrency it records no new previous code,
     * emits no event and refreshes no widgets.
     */
    fun restorePreviousCurrency() {
        putString(KEY_SELECTED_CURRENCY, getString(KEY_PREVIOUSLY_SELECTED_CURRENCY))
    }

    /**
     * With nothing selected, getCurrencies runs first because a first successful common fetch
     * selects the first currency, and the key is then read again. Any fresh result, cached or from
     * the network, yields the stored key, which may still be empty. A failed fetch yields null.
     */
    fun loadSelectedCurrency(callback: (String?) -> Unit) {
        var selectedCurrency: String? = getString(KEY_SELECTED_CURRENCY, "").orEmpty()
        if (selectedCurrency.isNullOrEmpty()) {
            getCurrencies(callback = { _, isFresh, _ ->
                if (isFresh) {
                    selectedCurrency = getString(KEY_SELECTED_CURRENCY)
                } else {
                    selectedCurrency = null
                }
                callback(selectedCurrency)
            }
            )
        } else {
            callback(selectedCurrency)
        }
    }

    /** Forgets the chosen currency (the user's data reset). */
    fun clearSelection() = reset()

    /** Marks the restricted currencies as not fetched, so the next request loads them again. */
    fun clearRestricted() = setFetchedFlag(KEY_RESTRICTED_CURRENCIES_FETCHED_V2, false)

    override fun reset() {
        // Only the two selection keys are passed to migrateKeys; the fetched flags are not in that
        // list.
        migrateKeys(listOf(KEY_SELECTED_CURRENCY, KEY_PREVIOUSLY_SELECTED_CURRENCY))
    }

}
