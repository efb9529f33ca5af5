/*
 * Binds the sender card's inputs to one GiftCardContactFromModel that collectModel refreshes from
 * the views on every call and returns. setModel and bindMemberProfile push values the other way,
 * into the views. The two radio handlers keep the SSN field and the recipient toggle in step with
 * the user's choices. The send-to-other change is reported to the listener, which the fragment
 * uses to enable or disable the recipient card.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.contact

import com.renbefen.pegasus.R

import android.view.View
import app.cards.BindableView
import app.extensions.setVisibility
import app.giftcard2.GiftCardContactFromModel
import app.giftcard2.SendToggleListener
import app.model3.Country
import app.model3.PgsMemberProfile
import butterknife.BindView
import butterknife.OnCheckedChanged
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton

class GiftCardContactFromViewHolder(view: View, val listener: SendToggleListener) : BindableView(view) {

    @BindView(R.id.layout_giftcard_contact_input_view_name)
    lateinit var inputViewName: PGSInputView

    @BindView(R.id.layout_giftcard_contact_input_view_surname)
    lateinit var inputViewSurname: PGSInputView

    @BindView(R.id.layout_giftcard_contact_input_view_email)
    lateinit var inputViewEmail: PGSInputView

    @BindView(R.id.layout_giftcard_contact_from_input_view_ssn)
    lateinit var inputViewSsn: PGSInputView

    @BindView(R.id.layout_giftcard_contact_from_radio_button_ssn_turkish)
    lateinit var radioButtonSsnTurkish: PGSRadioButton

    @BindView(R.id.layout_giftcard_contact_from_radio_button_ssn_other)
    lateinit var radioButtonSsnOther: PGSRadioButton

    @BindView(R.id.layout_giftcard_contact_phone_view)
    lateinit var phoneNumberView: PGSPhoneNumberView

    @BindView(R.id.layout_giftcard_contact_from_radio_button_send_me)
    lateinit var radioButtonSendToMe: PGSRadioButton

    @BindView(R.id.layout_giftcard_contact_from_radio_button_send_other)
    lateinit var radioButtonSendToOther: PGSRadioButton

    /**
     * Reused by every collectModel call; setModel copies values into the views and does not
     * replace this object.
     */
    private var model = GiftCardContactFromModel()

    /**
     * The model is refreshed from the views first and then given the new checked value before the
     * listener is told.
     */
    @OnCheckedChanged(R.id.layout_giftcard_contact_from_radio_button_send_other)
    fun onCheckedChangedSendTo(checked: Boolean) {
        collectModel().sendToOther = checked
        listener.onSendToggled(checked)
    }

    /**
     * The SSN input is shown only while the Turkish option is checked, and the entered national id
     * is wiped from both the model and the field on every change, so a value typed under one
     * option does not carry over to the other.
     */
    @OnCheckedChanged(R.id.layout_giftcard_contact_from_radio_button_ssn_turkish)
    fun onCheckedChangedNationality(checked: Boolean) {
        inputViewSsn.setVisibility(checked)
        collectModel().ssnTurkish = checked
        collectModel().buyerInfo.nationalId = ""
        inputViewSsn.clearText()
    }

    /**
     * Reads every field into the shared model and returns it, so callers see the current view
     * values; the phone comes from the phone view's uiModel.
     */
    fun collectModel() = model.apply {
        buyerInfo.apply {
            name = inputViewName.text
            surname = inputViewSurname.text
            email = inputViewEmail.text
            phoneNumber = phoneNumberView.uiModel
            nationalId = inputViewSsn.text
        }

        ssnTurkish = radioButtonSsnTurkish.isChecked
        sendToOther = radioButtonSendToOther.isChecked
    }

    /**
     * False when the selected country's phone code is null or empty, true otherwise.
     */
    fun hasPhoneNumber() = phoneNumberView.uiModel.country.phoneCode.isNullOrEmpty().not()

    fun setModel(value: GiftCardContactFromModel) {
        inputViewName.setText(value.buyerInfo.name)
        inputViewSurname.setText(value.buyerInfo.surname)
        inputViewEmail.setText(value.buyerInfo.email)
        phoneNumberView.uiModel = value.buyerInfo.phoneNumber
        inputViewSsn.setText(value.buyerInfo.nationalId)
        // Only the matching button of each pair is set to checked here.
        if (value.ssnTurkish) radioButtonSsnTurkish.isChecked = true
        else radioButtonSsnOther.isChecked = true

        if (value.sendToOther) radioButtonSendToOther.isChecked = true
        else radioButtonSendToMe.isChecked = true
    }

    fun setCountry(country: Country) {
        // collectModel runs first so the typed area code and number are kept, and only the country
        // is replaced in the copy before the view is updated.
        collectModel().buyerInfo.phoneNumber = collectModel().buyerInfo.phoneNumber.copy(country = country)
        phoneNumberView.setCountryCode(country)
    }

    fun bindMemberProfile(memberProfile: PgsMemberProfile) {
        // Profile values go only into the views; the model picks them up on the next collectModel.
        // Name, surname and SSN are set only when member is present, SSN only when non-null, and
        // the phone only when the contact number has one.
        inputViewEmail.setText(memberProfile.email?.getEmail())

        memberProfile.member?.apply {
            inputViewName.setText(name)
            inputViewSurname.setText(surname)
            ssn?.let { inputViewSsn.setText(it) }
        }
        memberProfile.contactNumber?.phone?.let {
            phoneNumberView.uiModel = it
        }
    }
}
