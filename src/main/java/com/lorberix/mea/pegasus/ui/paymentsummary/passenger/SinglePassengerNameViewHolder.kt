/*
 * Shows a single passenger's full name in one text view, used for each row of the collapsed
 * passenger name list.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.passenger

import android.view.View
import app.cards.BindableView
import app.model3.Passenger
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class SinglePassengerNameViewHolder(val view: View) : BindableView(view) {
    @BindView(R.id.layout_payment_summary_single_passenger_text_View_name)
    lateinit var textViewPassengerFullname: PGSTextView

    fun bind(passenger: Passenger) {
        // The full name is assigned directly as text.
        textViewPassengerFullname.text = passenger.fullName
    }
}
