/*
 * Defines the baggage entry of the SSR flow: flow type 5, login extra text MAIN_MENU_SSR and
 * member filter SSR, opening the baggage screen's navigation event.
 */
package app.ssr.seat

import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity

class BaggageMenuItem : SsrFlowBase() {
    override val flowType: Int
        get() = 5
    override val loginExtraText: String
        get() = "MAIN_MENU_SSR"
    override val memberTypeFilter: String
        get() = "SSR"

    override fun createScreen(): ActivityNavigationEvent {
        return BaggageActivity.createNavigation()
    }
}
