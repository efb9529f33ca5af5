/*
 * Declares what a cabin baggage screen must render, per leg where a departure flag is passed, on
 * top of the SSR flow listener contract.
 */
package app.baggage2

import app.baggage.ui.BaggagePresenter
import app.ssr.seat.SsrFlowListener

interface CabinBaggageView : SsrFlowListener {
    fun showBaggageInfo(model: BaggagePresenter)
    fun showNoCabinBaggage()
    fun setUnderSeatBagSelected(completed: Boolean, departureFlight: Boolean)
    fun showCabinBaggageLimitPopup()
}
