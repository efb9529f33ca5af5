/*
 * Holds one row of the passenger list and shows that passenger's full name.
 */
package com.lorberix.mea.pegasus.ui.checkin.share

import android.view.ViewGroup
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.model3.Passenger

class ShareInfoItemPassengerViewHolder(viewGroup: ViewGroup) :
    DisposingViewHolder(viewGroup, R.layout.layout_share_info_passenger_item) {
    @BindView(R.id.textViewName)
    lateinit var textViewName: PGSTextView

    fun bindPassenger(passenger: Passenger) {
        // textViewName is injected through BindView from the row layout.
        textViewName.text = passenger.fullName
    }
}
