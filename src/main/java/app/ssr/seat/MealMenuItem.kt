/*
 * Defines the meal entry of the SSR flow: flow type 4, login extra text MAIN_MENU_SSR and member
 * filter SSR, opening the meal screen's navigation event.
 */
package app.ssr.seat

import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.ssr.meal.MealActivity

class MealMenuItem : SsrFlowBase() {
    override val flowType: Int
        get() = 4
    override val loginExtraText: String
        get() = "MAIN_MENU_SSR"
    override val memberTypeFilter: String
        get() = "SSR"

    override fun createScreen(): ActivityNavigationEvent {
        return MealActivity.createNavigationEvent()
    }
}
