/*
 * Holds one row of the PRM passenger list, inflating its layout through DisposingViewHolder and
 * showing the passenger's short name label in a single text view.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm

import android.view.ViewGroup
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.contact.PassengerInfoItemDetailModel

class PassengerInfoPRMPassengerViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_passenger_info_prm_passenger) {

    @BindView(R.id.list_item_passenger_info_prm_passenger_text_view)
    lateinit var buttonPRMPassenger: PGSTextView


    fun bindPassenger(model: PassengerInfoItemDetailModel) {
        buttonPRMPassenger.text = model.getShortNameLabel()
    }


}
