/*
 * Binds a saved-account form (name, surname, birth date, SSN, gender, phone, email, HES code) to a
 * SavedAccountDetailModel and collects the field values back into a SavedAccountItemModel. Call
 * bindDetailModel first: it records the account type, fills the fields from the model's item if
 * there is one, relabels and shows or hides fields by type, then refreshes the HES code area. The
 * action button gathers the current field values and passes them to the navigator's
 * openItemDetail. The savedAccount field is shared state: init creates an empty one,
 * setSavedAccount replaces it, and buildSavedAccount changes it in place.
 */
package com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail

import app.membership.savedaccounts.AccountType
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import butterknife.BindView
import butterknife.OnClick
import app.cards.BindableView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.hes.ComponentVisibility
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView
import com.renbefen.pegasus.R
import app.extensions.setVisibility
import hes.ui.HesAreaUIModel
import app.localization.LocalizedStrings
import app.model3.PassengerGender
import app.model3.PhoneNumber
import membership.savedaccount.SavedAccountDetailModel
import membership.savedaccount.SavedAccountDetailNavigator
import app.savedaccounts.SavedAccountItemModel
import app.flow2.TextSpans

class SavedAccountDetailViewHolder(view: View, val listener: SavedAccountDetailNavigator) : BindableView(view) {

    @BindView(R.id.fragment_saved_account_detail_input_view_name) lateinit var inputViewName: PGSInputView
    @BindView(R.id.fragment_saved_account_detail_input_view_surname) lateinit var inputViewSurname: PGSInputView
    @BindView(R.id.fragment_saved_account_detail_selection_view_birth) lateinit var dateSelectionView: PGSDateSelectionView
    @BindView(R.id.fragment_saved_account_detail_input_view_ssn) lateinit var inputViewSsn: PGSInputView
    @BindView(R.id.fragment_saved_account_detail_layout_gender) lateinit var layoutGender: LinearLayout
    @BindView(R.id.fragment_saved_account_detail_radio_group_gender) lateinit var radioGroupGender: RadioGroup
    @BindView(R.id.fragment_saved_account_detail_radio_button_male) lateinit var radioButtonMale: PGSRadioButton
    @BindView(R.id.fragment_saved_account_detail_radio_button_female) lateinit var radioButtonFemale: PGSRadioButton
    @BindView(R.id.fragment_saved_account_detail_phone_number_view) lateinit var phoneNumberView: PGSPhoneNumberView
    @BindView(R.id.fragment_saved_account_detail_input_view_email) lateinit var inputViewEmail: PGSInputView
    @BindView(R.id.fragment_saved_account_detail_hesCodeView) lateinit var inputViewHesCode: PGSHesCodeView
    @BindView(R.id.fragment_saved_account_detail_button_action) lateinit var buttonAction: PGSButton
    @BindView(R.id.fragment_saved_account_textview_detail_birth_date_info) lateinit var textViewBirthDateInfo: PGSTextView
    @BindView(R.id.fragment_saved_account_detail_text_view_hesInfo) lateinit var textViewHesInfo: PGSTextView
    @BindView(R.id.fragment_saved_account_detail_text_view_gender_error) lateinit var textViewGenderError: PGSTextView

    /**
     * Stays null until bindDetailModel runs; null counts as not CHILD, so getGender still returns
     * a gender.
     */
    private var passengerType: AccountType? = null

    /**
     * Never null after init, because setSavedAccount only accepts non-null values;
     * buildSavedAccount's !! depends on this.
     */
    private var savedAccount: SavedAccountItemModel? = null


    init {
        // Selecting a country code in the phone view goes to the navigator's goBack.
        phoneNumberView.countryCodeSelectionListener = {
            listener.goBack()
        }

        // Gives buildSavedAccount an instance to fill when bindDetailModel gets a model with no
        // itemModel.
        savedAccount = SavedAccountItemModel()
    }

    private fun buildSavedAccount(): SavedAccountItemModel {
        // Writes into the existing instance instead of creating a new one, so any property not
        // assigned below keeps the value setSavedAccount supplied.
        return savedAccount!!.apply {
            // trimEnd removes only trailing whitespace, so "Ali  " becomes "Ali" while leading
            // spaces stay.
            name = inputViewName.text.trimEnd().toString()
            surname = inputViewSurname.text.trimEnd().toString()
            // Empty date text maps to null, whatever dateWrapper holds.
            birthDate = if (dateSelectionView.text.isEmpty()) null else dateSelectionView.dateWrapper
            ssn = if (inputViewSsn.text.isEmpty()) null else inputViewSsn.text
            gender = getGender()
            // The phone number is null only when both the area code and the number are empty; if
            // either is filled, the whole ui model is kept.
            phoneNumber = if (phoneNumberView.areaCodeText.isEmpty() &&
                    phoneNumberView.phoneNumberText.isEmpty())
                null else
                phoneNumberView.uiModel
            email = if (inputViewEmail.text.isEmpty())
                null else
                inputViewEmail.text
            // Unlike the other fields, the HES code is taken as entered, with no empty-to-null
            // mapping.
            hesCode = inputViewHesCode.enteredHesCode
        }
    }

    /**
     * CHILD accounts carry no gender. For any other type, an unchecked radio group falls through
     * to "M", so an adult with no selection is saved as male.
     */
    private fun getGender(): PassengerGender? {
        if (passengerType == AccountType.CHILD) return null
        return if (radioButtonFemale.isChecked) {
            PassengerGender("F")
        } else {
            PassengerGender("M")
        }
    }

    @OnClick(R.id.fragment_saved_account_detail_button_action)
    fun onClickAction() {
        listener.openItemDetail(buildSavedAccount())
    }

    /**
     * A null number is replaced with an empty PhoneNumber, so the view drops any earlier number
     * instead of keeping it.
     */
    fun setPhoneNumber(phoneNumber: PhoneNumber?) {
        if (phoneNumber == null) {
            phoneNumberView.uiModel = PhoneNumber()
        } else {
            phoneNumberView.uiModel = phoneNumber
        }
    }


    fun updateFieldLabels(detailModel: SavedAccountDetailModel) {
        val type = detailModel.type
        // The birth date label is plain for CHILD and wrapped in the optional label for every
        // other type.
        if (type == AccountType.CHILD) {
            dateSelectionView.label = LocalizedStrings.getString(R.string.passengerInformation_dateOfBirth_label)
        } else {
            dateSelectionView.label = LocalizedStrings.getString(R.string.general_optional_parametric_label,
                    LocalizedStrings.getString(R.string.passengerInformation_dateOfBirth_label))
        }

        inputViewSsn.label =
                LocalizedStrings.getString(R.string.general_optional_parametric_label,
                        LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_options_ssn_label))

        phoneNumberView.setLabel(LocalizedStrings.getString(R.string.general_optional_parametric_label,
                LocalizedStrings.getString(R.string.passengerInformation_contactForm_phoneNumber_label)))

        inputViewEmail.label = LocalizedStrings.getString(R.string.general_optional_parametric_label,
                LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_options_email_label))

        // The birth-date info text appears only for CHILD. The campaign rate string is placed into
        // the message and then styled bold inside it.
        textViewBirthDateInfo.setVisibility(type == AccountType.CHILD)
        val campaignRate = LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_options_addEditAccount_birthDateCampaignRate_message)
        textViewBirthDateInfo.text = TextSpans.styleSubstrings(textViewBirthDateInfo.context,
                LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_options_addEditAccount_birthDate_message, campaignRate),
                R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
                campaignRate to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase)

        buttonAction.text = LocalizedStrings.getString(detailModel.getTitleResId())

        // Gender, phone and email show only for ADULT and are hidden for any other type.
        // buildSavedAccount still reads these hidden views; getGender ignores the radio state only
        // for CHILD.
        layoutGender.setVisibility(type == AccountType.ADULT)
        phoneNumberView.setVisibility(type == AccountType.ADULT)
        inputViewEmail.setVisibility(type == AccountType.ADULT)

    }

    /**
     * A null value or any value other than "F" or "M" clears the selection.
     */
    fun setGender(genderModel: PassengerGender?) {
        if (genderModel == null) {
            radioGroupGender.clearCheck()
        } else {
            when (genderModel.value) {
                "F" -> radioButtonFemale.isChecked = true
                "M" -> radioButtonMale.isChecked = true
                else -> radioGroupGender.clearCheck()
            }
        }

    }

    fun bindDetailModel(detailModel: SavedAccountDetailModel) {
        passengerType = detailModel.type
        // With no itemModel, the fields and the current savedAccount stay as they are.
        detailModel.itemModel?.let {
            setSavedAccount(it)
        }
        updateFieldLabels(detailModel)
        // Runs after setSavedAccount so the HES code read back through buildSavedAccount is the
        // one just loaded.
        updateHesCodeView()
    }

    fun updateHesCodeView() {
        // The second visibility flag keeps its default value
        inputViewHesCode.setState(
                ComponentVisibility.ModelVisibility(true,
                        uiModel = HesAreaUIModel(LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_hesCode_title),
                                buildSavedAccount().hesCode ?: "",
                                R.drawable.ic_hes_x_small)
                ))
        // Refreshes the registration link text every time the HES state is set.
        showHesCodeInfo()
    }

    fun showHesCodeInfo() {
        // Only the security part of the registration text is a link; tapping it asks the navigator
        // to open the localized URL.
        TextSpans.setLinkText(R.string.general_hesCodeRegistration_text, textViewHesInfo,
                R.string.general_hesCodeRegistrationSecurity_text) {
            listener.openUrl(LocalizedStrings.getString(R.string.general_hesCodeRegistrationSecurity_url))
        }
    }

    fun setSavedAccount(value: SavedAccountItemModel) {
        inputViewName.setText(value.name)
        inputViewSurname.setText(value.surname)
        dateSelectionView.setDate(value.birthDate)
        inputViewSsn.setText(value.ssn)
        // A null gender leaves the radio group as it is instead of clearing it.
        value.gender?.let {
            setGender(it)
        }
        setPhoneNumber(value.phoneNumber)
        inputViewEmail.setText(value.email)
        inputViewHesCode.hesCodeInputArea.setText(value.hesCode)
        // Assigned last, so later calls to buildSavedAccount write into this instance.
        savedAccount = value
    }

}
