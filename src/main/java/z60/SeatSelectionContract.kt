package z60

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionBase

/**
 * The seat screen's container presenter as its flight pages see it: the page presenter of the
 * flight shown, which the container hands the seat work to.
 */
interface SeatSelectionContract {
    var activePresenter: SeatSelectionBase
    val isLoading: Boolean
    val isPrimaryActionEnabled: Boolean

    fun refresh()
}
