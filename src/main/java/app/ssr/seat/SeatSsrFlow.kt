/*
 * Configures the shared SSR flow for seats with flow type 3, which SsrFlowBase maps to the
 * SEAT_SSR filter when it requests a reservation.
 */
package app.ssr.seat

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatActivity
import app.navigation5.ActivityNavigationEvent

class SeatSsrFlow : SsrFlowBase() {

    override val loginExtraText: String = "MAIN_MENU_SSR"

    override fun createScreen(): ActivityNavigationEvent = SeatActivity.createIntent()

    override val flowType: Int
        get() = 3

    override val memberTypeFilter: String
        get() = "SSR"
}
