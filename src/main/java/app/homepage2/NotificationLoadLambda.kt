/*
 * Handles a loaded departure port: it sets it as the search departure if none is set, then, unless
 * cached best deals are still valid, fetches deals and shows the port and refreshes only when some
 * deal matches its code.
 */
package app.homepage2

import app.port.model.PortContentUIModel
import app.util4.BooleanUtils

class NotificationLoadLambda(private val presenter: HomePagePresenter) {
    suspend operator fun invoke(departure: PortContentUIModel?) {
        if (departure == null) return

        if (presenter.searchState.departurePort == null) {
            presenter.onPortsChanged(departure to null)
        }

        if (presenter.bestDealsManager.isCacheValid()) return

        val bestDealsResponse = presenter.bestDealsManager.fetchBestDeals()
        // A null response leaves this null, not false.
        val isVisibleForDeparture = bestDealsResponse?.any { it.portCode == departure.portCode }
        if (BooleanUtils.isTrue(isVisibleForDeparture)) {
            presenter.view3.setPort(departure)
            presenter.refreshBestDeals()
        }
    }
}
