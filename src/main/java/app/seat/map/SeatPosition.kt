/*
 * Pairs a seat view with the index of its row.
 */
package app.seat.map

import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView

class SeatPosition(
    val seatView: SeatView,
    val rowIndex: Int
)
