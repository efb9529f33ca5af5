/*
 * Fills one row of the seat check-in warning list from a Passenger, showing the name and seat and
 * showing the infant label only when that passenger has an infant attached.
 */
package com.lorberix.mea.pegasus.ui.checkin.warning.seat

import android.view.View
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import app.cards.BindableView
import app.model3.Passenger
import app.extensions.setVisibility
import com.renbefen.pegasus.R

class ZalneNexWarningItemViewHolder(private val view: View) : BindableView(view) {

    @BindView(R.id.layout_checkin_seat_warning_item_textview_name)
    lateinit var textViewName: PGSTextView

    @BindView(R.id.layout_checkin_seat_warning_item_textview_infant)
    lateinit var textViewInfantInfo: PGSTextView

    @BindView(R.id.layout_checkin_seat_warning_item_textview_seat)
    lateinit var textViewSeat: PGSTextView

    /**
     * Keeps the last bound passenger, so code holding this view holder can tell which passenger
     * the row shows.
     */
    var passenger: Passenger? = null

    fun bind(passenger: Passenger) {
        this.passenger = passenger
        textViewName.text = passenger.name
        textViewInfantInfo.setVisibility(passenger.infantPassenger != null)
        // Reads the seat through a null-safe chain, so a passenger without check-in data gets an
        // empty seat text.
        textViewSeat.text = passenger.checkinData?.seat
    }
}
