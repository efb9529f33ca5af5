package com.lorberix.mea.pegasus.ui.ssr.seat

import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import com.lorberix.mea.pegasus.ui.ssr.seat.selection.SelectionPresenter
import app.seat.selection.SeatSelectionViewUIModel

interface SeatView2 {

    fun getSelectionPresenter(): SelectionPresenter
    /**
     * Highlighting is on unless a caller passes false.
     */
    fun showSelection(seatView: SeatView, model: SeatSelectionViewUIModel, autoHighlight: Boolean = true)
    fun refreshSelection()
}
