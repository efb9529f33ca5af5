/*
 * Pairs a category with an optional plane offset, and exposes the category's points through
 * longOrZero().
 */
package app.points.dashboard

import app.model3.DashboardCategory
import app.util4.longOrZero

data class DashboardItem(
    val dashboardCategory: DashboardCategory,
    val planeTranslationX: Float? = null
) {
    val points: Long
        get() = dashboardCategory.points.longOrZero()
}
