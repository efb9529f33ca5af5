package com.lorberix.mea.pegasus.ui.ssr.seat

import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import com.lorberix.mea.pegasus.ui.ssr.seat.selection.SelectionPresenter
import app.seat.selection.SeatSelectionUIModel

interface SeatView2 {

    fun getSelectionPresenter(): SelectionPresenter
    /**
     * Highlighting is on unless a caller passes false.
     */
    fun showSelection(seatView: SeatView, model: SeatSelectionUIModel, autoHighlight: Boolean = true)
    fun refreshSelection()
}
