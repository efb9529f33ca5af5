package app.baggage.ui

import app.point.offer.ErrorView

interface SsrBaggageView : ErrorView {

    /**
     * The presenter uses this as a position in the reservation's flight list.
     */
    val selectedIndex: Int

    val noBaggageSelectionState: NoBaggageSelectionState?

    val isNoBaggageSelectionChecked: Boolean

    /** Whether the page shows the departure leg (false for the return leg). */
    fun isDepartureFlight(): Boolean
}
