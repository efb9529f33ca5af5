/*
 * Binds one passenger row of the in-flight entertainment selection list: the name, an optional
 * status label, the enabled state and a checkbox. A tap on the row or on the box reports the
 * position given at bind time through onClickToPassenger, and unchecking by either tap sends an
 * IFE selection analytics event.
 */
package com.lorberix.mea.pegasus.ui.ssr.ife

import android.view.ViewGroup

import butterknife.BindView

import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import animation.setViewEnabled
import animation.setVisible

import app.analytics6.AnalyticsTracker
import app.analytics6.ServiceType
import app.cards.DisposingViewHolder
import app.ife2.IfePassengerListItem
import app.localization.LocalizedStrings

class IFEPassengerSelectionViewHolder(
    parent: ViewGroup,
    private val onClickToPassenger: ((Int) -> Unit)
) : DisposingViewHolder(parent, R.layout.list_item_ife_passenger) {


    @BindView(R.id.text_view_pgs_ife_cabin_label)
    lateinit var textViewLabel: PGSTextView

    @BindView(R.id.text_view_pgs_ife_passenger_ssr_title)
    lateinit var textViewPassenger: PGSTextView

    @BindView(R.id.check_pgs_ife_select_passenger)
    lateinit var checkBoxPassenger: PGSCheckBox

    fun bind(ifePassengerListItemUIModel: IfePassengerListItem, position: Int) {
        textViewPassenger.text = ifePassengerListItemUIModel.passengerFullName
        // The infant check comes first, so a passenger who is both an infant and purchased before
        // shows the infant message; with neither flag the label is hidden.
        if (ifePassengerListItemUIModel.isInfant) {
            textViewLabel.setVisible(true)
            textViewLabel.text = LocalizedStrings.getString(R.string.ife_screen_passengerInformation_infant_message)

        } else if (ifePassengerListItemUIModel.isPurchasedBefore) {
            textViewLabel.setVisible(true)
            textViewLabel.text = LocalizedStrings.getString(R.string.general_purchasedBefore_label)

        } else {
            textViewLabel.setVisible(false)
        }
        textViewLabel.setViewEnabled(!ifePassengerListItemUIModel.isDisabled)
        textViewPassenger.setViewEnabled(!ifePassengerListItemUIModel.isDisabled)
        checkBoxPassenger.isEnabled = !ifePassengerListItemUIModel.isDisabled
        // The listener is cleared before the checked state is restored, so setting a recycled row
        // programmatically does not reach handleCheckedState and send an analytics event.
        checkBoxPassenger.setOnCheckedChangeListener(null)
        // Infants are never shown as checked, even when the model marks them as selected.
        checkBoxPassenger.isChecked = ifePassengerListItemUIModel.isSelected && !ifePassengerListItemUIModel.isInfant
        // A row tap flips the box itself, which fires the checked-change listener set below, and
        // then reports the position captured at bind time.
        itemView.setOnClickListener {
            checkBoxPassenger.isChecked = !checkBoxPassenger.isChecked
            onClickToPassenger.invoke(position)
        }

        // A tap on the box already toggles it, so this handler only reports the position.
        checkBoxPassenger.setOnClickListener {
            onClickToPassenger.invoke(position)
        }

        checkBoxPassenger.setOnCheckedChangeListener { _, isChecked ->
            handleCheckedState(isChecked)
        }
    }

    /**
     * Only the checked-to-unchecked transition is tracked; checking a passenger sends nothing.
     */
    private fun handleCheckedState(isChecked: Boolean) {
        if (!isChecked) {
            AnalyticsTracker.trackSsrSelection(ServiceType.IFE, true)
        }
    }
}
