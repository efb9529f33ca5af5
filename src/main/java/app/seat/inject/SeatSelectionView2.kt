/*
 * Defines what a seat map screen offers its presenter: a stream of seat positions, row models and
 * row selection, progress, empty and error states, the shown passenger and the auto-assigned text.
 */
package app.seat.inject

import app.point.offer.ErrorView
import app.seat.map.SeatPosition
import app.seat.map.SeatRowItem
import app.seat.map.SeatStickyHeaderUIModel
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatView2
import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import io.reactivex.Observable
import pegasus.parametric.text.ParametricLocalizedTextModel
import seat.passenger.SeatPassengerSelectionPassengerUIModel

interface SeatSelectionView2 : ErrorView, SeatView2 {
    val seatStream: @JvmSuppressWildcards Observable<SeatPosition>
    val title: String
    val rowCount: Int

    fun showProgress()
    fun hideSeatProgress()
    fun selectSeatView(rowIndex: Int, currentSelectedSeatView: SeatView?)
    fun scrollToRow(rowIndex: Int)
    fun selectIndex(selectedIndex: Int)
    fun setRowModels(rowUiModelList: List<SeatRowItem>)
    fun showSeatModel(model: SeatStickyHeaderUIModel?)
    fun setVisible(visible: Boolean)
    fun showPassenger(passenger: SeatPassengerSelectionPassengerUIModel)
    fun clearSelection()
    fun showEmptyState()
    fun hideSeatMap()
    fun showAutoAssignedText(autoAssignedTextModel: ParametricLocalizedTextModel?)
}
