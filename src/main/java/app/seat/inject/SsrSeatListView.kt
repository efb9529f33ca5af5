/*
 * Lets a seat presenter drive an SSR seat list: refresh, reset, checked state, loading and flow
 * callbacks.
 */
package app.seat.inject

import com.lorberix.mea.pegasus.ui.ssr.seat.SeatSelectionBase
import app.ssr.seat.SsrFlowListener

interface SsrSeatListView : SsrFlowListener {
    fun setSeatPresenter(seatPresenter: SeatSelectionBase)
    fun refreshSeats()
    fun isChecked(): Boolean
    fun setChecked(checked: Boolean)
    fun showLoading2()
    fun resetSeats()
}
