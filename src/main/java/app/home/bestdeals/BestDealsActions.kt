/*
 * Declares the best-deals screen's user actions: dismissing, choosing a port, opening deals,
 * clearing search, refreshing.
 */
package app.home.bestdeals

import app.model3.BestDeal
import app.port.model.PortContentUIModel

interface BestDealsActions {

    fun dismiss()

    fun selectPort(port: PortContentUIModel?)

    fun showAllDeals()

    fun onBestDealClick(bestDealItem: BestDeal)

    fun clearSearch()

    fun refresh()

}
