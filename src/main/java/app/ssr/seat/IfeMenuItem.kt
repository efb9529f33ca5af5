/*
 * Defines the in-flight entertainment entry of the SSR flow: flow type 18, login extra text
 * MAIN_MENU_SSR and member filter SSR, opening the IFE screen's intent.
 */
package app.ssr.seat

import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.ssr.ife.IFEActivity

class IfeMenuItem : SsrFlowBase() {
    override val flowType: Int
        get() = 18
    override val loginExtraText: String
        get() = "MAIN_MENU_SSR"
    override val memberTypeFilter: String
        get() = "SSR"

    override fun createScreen(): ActivityNavigationEvent {
        return IFEActivity.createIntent()
    }
}
