/*
 * Resets the flight calendar state, asks the currency helper for the restricted currencies,
 * settles which currency stays selected, and then sends a navigation event that opens the flexible
 * search screen. Control runs from launch into the helper's callback, then to handleCurrencies,
 * then to selectCurrency or selectFirstCurrency, and finally to openSearch. The currency read
 * before the request is the one the callback compares against, so a change made while the request
 * is pending is not seen. The flag passed to openSearch tells the screen whether to show the
 * currency restriction.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch

import app.areaselection.AreaSelectionPairModel
import app.cards.CardType2
import app.cards.FlexibleSearchSelectionType
import app.network3.ServiceError
import currency.CurrencyUIModel
import currency2.CurrencyHelper
import flexiblesearch.DalraToState
import mvp2.BackNavigationWarningHost

object FlexibleSearchLauncher {

    fun launch(viewRef: BackNavigationWarningHost, navigationSource: String = "SEARCH_FLIGHT") {

        // Reset the flight calendar state
        DalraToState.reset()

        // Read before the request so the callback judges the currency that was selected at launch.
        val currentCurrency = CurrencyHelper.instance.selectedCurrency

        CurrencyHelper.instance.getRestrictedCurrencies(false) { currencyList, flightSearchError, isRestricted, isFromWebService ->
            handleCurrencies(
                currentCurrency,
                viewRef,
                navigationSource,
                currencyList,
                flightSearchError,
                isRestricted,
                isFromWebService
            )
        }
    }

    private fun handleCurrencies(
        currentCurrency: String,
        viewRef: BackNavigationWarningHost,
        navigationSource: String,
        currencyResponseList: List<CurrencyUIModel>,
        flightSearchError: ServiceError?,
        isRestricted: Boolean,
        isFromWebService: Boolean,
    ) {

        val currencyList = currencyResponseList.map { it.code }
        when {
            // When restricted to a non-empty list, an allowed current currency is kept with no
            // notice. Otherwise the currency is switched and the notice is shown. For example,
            // with [USD, EUR] and a current TRY, EUR is selected and the flag is true.
            isRestricted && currencyList.isNotEmpty() -> {
                if (currencyList.contains(currentCurrency)) {
                    openSearch(viewRef, navigationSource, false)
                } else {
                    selectFirstCurrency(currencyList)
                    openSearch(viewRef, navigationSource, true)
                }
            }
            else -> {
                // Reached when the currencies are not restricted or the list is empty. The
                // currency is forced to EUR, and the flag is true whenever the earlier currency
                // was not EUR. For example, USD becomes EUR and the flag is true.
                selectCurrency(currentCurrency)
                openSearch(viewRef, navigationSource, currentCurrency != "EUR")
            }
        }
    }

    private fun openSearch(
        viewRef: BackNavigationWarningHost,
        navigationSource: String,
        currencyRestrictionVisible: Boolean,
    ) {
        val simpleModel = AreaSelectionPairModel(
            FlexibleSearchSelectionType.CALENDAR,
            CardType2.DAILY
        )
        val event = FlexibleSearchActivity.createIntent(simpleModel, navigationSource, currencyRestrictionVisible)
        viewRef.onNavigationEvent(event)
    }

    private fun selectCurrency(currentCurrency: String?) {
        if (currentCurrency != "EUR") {
            CurrencyHelper.instance.setSelectedCurrency("EUR")
        }
    }

    private fun selectFirstCurrency(currencyList: List<String>) {
        // EUR is preferred whenever it is allowed. An empty list also falls back to EUR, though
        // handleCurrencies only calls this with a non-empty list.
        if (currencyList.contains("EUR") || currencyList.isEmpty()) {
            CurrencyHelper.instance.setSelectedCurrency("EUR")
        } else {
            CurrencyHelper.instance.setSelectedCurrency(currencyList.first())
        }
    }
}
