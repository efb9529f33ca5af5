/*
 * Shows one passenger's name, gender label and birth date as a list row, inflating its own row
 * layout from the parent view group.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.passenger

import android.view.ViewGroup
import animation.genderLabel
import animation.setTextKeepBounds
import app.cards.DisposingViewHolder
import app.model3.Passenger
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * The row layout is supplied to DisposingViewHolder here, so callers pass only the parent
 * ViewGroup.
 */
class PassengerListViewHolder(parentView: ViewGroup) :
        DisposingViewHolder(parentView, R.layout.list_item_payment_summary_passenger_info) {
    @BindView(R.id.list_item_payment_summary_passenger_info_name)
    lateinit var textViewPassengerName: PGSTextView

    @BindView(R.id.list_item_payment_summary_passenger_info_gender)
    lateinit var textViewPassengerGender: PGSTextView

    @BindView(R.id.list_item_payment_summary_passenger_info_birthdate)
    lateinit var textViewPassengerBirthdate: PGSTextView

    fun bind(passenger: Passenger) {
        textViewPassengerName.setTextKeepBounds(passenger.fullName)
        textViewPassengerGender.setTextKeepBounds(passenger.gender.genderLabel)
        // birthDate may be null. The safe call then passes null to setTextKeepBounds instead of a
        // formatted date.
        textViewPassengerBirthdate.setTextKeepBounds(passenger.birthDate?.formatDate())
    }
}
