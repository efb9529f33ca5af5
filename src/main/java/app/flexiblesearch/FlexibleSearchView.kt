/*
 * Calls the flight-details presenter makes on its screen to show leg rows, results or errors and
 * to refresh; also a BackNavigationWarningHost.
 */
package app.flexiblesearch

import currency.CurrencyUIModel
import app.network3.ServiceError2
import mvp2.BackNavigationWarningHost

interface FlexibleSearchView : BackNavigationWarningHost {

    fun showFlightDetails(uiModelList: List<FlexibleSearchFlightDetailsUiModel>)

    fun showError(error: ServiceError2?)

    fun showResults(result: ArrayList<CurrencyUIModel>)

    fun showFallbackError()

    fun refreshView()

}
