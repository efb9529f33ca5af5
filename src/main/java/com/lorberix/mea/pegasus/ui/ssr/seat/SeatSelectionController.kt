/*
 * Holds an optional listener that is told which passenger the user picked for seat selection.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat

import seat.passenger.SeatPassengerSelectionPassengerUIModel

class SeatSelectionController {

    var listener: SelectionListener? = null

    interface SelectionListener {
        fun onPassengerSelected(model: SeatPassengerSelectionPassengerUIModel)
    }
}
