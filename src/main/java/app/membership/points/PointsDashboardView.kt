package app.membership.points

import app.dashboard.model.DashboardItem
import mvp2.BackNavigationWarningHost

/**
 * The member's profile dashboard as its presenter sees it.
 */
interface PointsDashboardView : BackNavigationWarningHost {

    fun updatePointDetail(model: DashboardItem.PointDetailModel)

    fun updatePartners(model: DashboardItem.FendeToModel)

    fun refreshFeatureItems()

    fun setYoungBolbolVisible(visible: Boolean)

    fun launchGame(gameId: String, testUrl: String, prodUrl: String, sourcePageFunctionLabel: String)

    fun showGamificationError()
}
