/*
 * Row for a passenger whose seat cannot be refunded. It shows the passenger name and seat name as
 * given, plus a reason that is a localization key resolved through LocalizedStrings.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.view.ViewGroup
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.model3.PassengerRefundUnavailable
import app.localization.LocalizedStrings

class MelteDexRefundNonRefundableSeatViewHolder(parent: ViewGroup) : DisposingViewHolder(parent, R.layout.list_item_easy_seat_nonrefundable_seat) {

    @BindView(R.id.textViewErrorMessage)
    lateinit var textViewErrorMessage: PGSTextView

    @BindView(R.id.textViewPassengerName)
    lateinit var textViewPassengerName: PGSTextView

    @BindView(R.id.textViewPassengerSeat)
    lateinit var textViewPassengerSeat: PGSTextView

    fun bind(refundUnavailableInfo: PassengerRefundUnavailable) {
        textViewPassengerName.setText(refundUnavailableInfo.passengerName)
        textViewPassengerSeat.setText(refundUnavailableInfo.seatName)
        // Unlike the name and seat, the reason is never shown raw; it is looked up as a key before
        // display.
        textViewErrorMessage.setText(LocalizedStrings.getString(refundUnavailableInfo.refundUnavailableReason))
    }

}
