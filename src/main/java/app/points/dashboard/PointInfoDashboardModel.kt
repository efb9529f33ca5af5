/*
 * Holds the user's point total plus separate domestic and international row lists.
 */
package app.points.dashboard

data class PointInfoDashboardModel(
    val userPoints: Double,
    val dashboardItemsDomestic: List<DashboardItem>,
    val dashboardItemsInternational: List<DashboardItem>
)
