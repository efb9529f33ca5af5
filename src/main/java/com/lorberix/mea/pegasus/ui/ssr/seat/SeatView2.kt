/*
 * Contract for a seat screen that exposes its selection controller and shows or refreshes the
 * selection for a given seat view and model, with autoHighlight defaulting to true.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat

import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import com.lorberix.mea.pegasus.ui.ssr.seat.selection.SeatSelectionController
import app.seat.selection.SeatSelectionViewUIModel

interface SeatView2 {

    fun getSelectionPresenter(): SeatSelectionController
    fun showSelection(seatView: SeatView, model: SeatSelectionViewUIModel, autoHighlight: Boolean = true)
    fun refreshSelection()
}
