package com.lorberix.mea.pegasus.ui.checkin.success

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * One checked-in passenger on the success screen: the name and the seat line.
 */
class CheckinSuccessPassengerViewHolder(parentView: ViewGroup) :
    DisposingViewHolder(parentView, R.layout.layout_checkin_success_passenger) {

    @BindView(R.id.layout_checkin_success_textview_passenger_name)
    lateinit var textViewPassengerName: PGSTextView

    @BindView(R.id.layout_checkin_success_textview_passenger_seat_info)
    lateinit var textViewSeatInfo: PGSTextView

    fun bind(passengerName: String?, seatInformation: String) {
        textViewPassengerName.text = passengerName.orEmpty()
        textViewSeatInfo.text = seatInformation
    }
}
