/*
 * Drives the APIS (passport) part of a passenger form. It fills the nationality, document and
 * expiry fields either from ApisInformation or from a saved MemberPassport, and it manages the
 * checkbox that offers to save or update that passport. updatePassportState is the hub: it
 * rebuilds apisInfo, sets the checkbox title to the save or update text and then re-applies the
 * current check state, so the operation type on the PassengerInfoView follows the title.
 * isSaveMode and onCheckedChangePassportAction both read the mode back from the checkbox text, so
 * the title has to be set before either one is consulted.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.expandableview

import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout

import app.booking.apis.ApisInformation
import app.cards.BindableView
import app.contact.BookingView
import app.contact.PassengerInfoView
import app.extensions.setVisibility
import app.flow2.ReplacingTextWatcher
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import app.model3.MemberPassport
import app.ui.binding.PassengerInfoItemDetailBinding
import app.util4.BooleanUtils.anyOf
import app.util4.isTrue
import com.lorberix.mea.pegasus.api.model.PassportOperationType
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import country.CountryManager
import passport.PassportInfoStatusChange
import ticketinfo.presenter.TicketInfoStore
import butterknife.BindView
import butterknife.OnCheckedChanged

class PassengerInfoItemApisViewHolder(view: PassengerInfoView, private val binding: PassengerInfoItemDetailBinding) :
    BindableView(view as View) {
    /**
     * This is the constructor view, kept with its PassengerInfoView type so that gender and the
     * passport operation type can be set on it.
     */
    private val apisView = view
    /**
     * Stays null until setListener runs; every callback below uses a safe call, so before that the
     * callbacks do nothing.
     */
    private var listener: BookingView? = null

    @BindView(R.id.layout_passenger_info_form_layout_apis)
    lateinit var layoutApis: LinearLayout
    @BindView(R.id.layout_passenger_apis_form_nationality)
    lateinit var viewNationality: PGSSelectableView
    @BindView(R.id.layout_passenger_apis_form_document_type)
    lateinit var viewDocType: PGSSelectableView
    @BindView(R.id.layout_passenger_apis_form_document_number)
    lateinit var viewDocNumber: PGSInputView
    @BindView(R.id.layout_passenger_apis_form_document_place)
    lateinit var viewDocPlace: PGSSelectableView
    @BindView(R.id.layout_passenger_apis_form_last_effective_date)
    lateinit var viewLastEffectiveDate: PGSDateSelectionView
    @BindView(R.id.layout_passenger_info_form_layout_passport)
    lateinit var layoutPassportAction: LinearLayout
    @BindView(R.id.layout_passenger_info_passport_checkbox)
    lateinit var checkboxPassportAction: PGSCheckBox
    @BindView(R.id.layout_passenger_info_passport_textview_privacy)
    lateinit var textViewPassportPrivacy: PGSTextView

    /**
     * Rebuilt by updatePassportState from the given passport and set to null by clear(); only this
     * holder writes it.
     */
    var apisInfo: PassportInfoStatusChange? = null
        private set

    /**
     * Derived from the checkbox label rather than stored: true only while the label equals the
     * localized save title, which updatePassportState sets when there is no passport.
     */
    val isSaveMode: Boolean
        get() = checkboxPassportAction.text == LocalizedStrings.getString(R.string.general_checkin_savePassengerInfo_title)

    fun updateVisibility() {
        // In save mode the action row was already made visible by updatePassportState, so it is
        // left alone. Otherwise the row shows only when apisInfo reports changes, and a null
        // apisInfo changes nothing.
        if (isSaveMode) {
            return
        } else {
            apisInfo?.let {
                setPassportActionVisible(it.hasChanges)
            }
        }
    }

    fun setListener(listener: BookingView) {
        this.listener = listener
    }

    fun setPassportActionVisible(visible: Boolean) {
        layoutPassportAction.setVisibility(visible)
    }

    fun bindApisInformation(apisInformation: ApisInformation) {
        viewNationality.setText(apisInformation.nationality.name)
        viewDocPlace.setText(apisInformation.documentPlace.name)
        viewDocType.setText(apisInformation.documentType.getFirst())
        viewDocNumber.setText(apisInformation.documentNumber)
        viewLastEffectiveDate.setDate(apisInformation.lastEffectiveDate)
    }

    fun bindPassportInfo(passportInfo: MemberPassport?) {
        // Runs before the fields are filled, so apisInfo and the checkbox title match this
        // passport (update title) or a null one (save title).
        updatePassportState(passportInfo)
        if (passportInfo != null) {
            binding.nameInput.setText(passportInfo.name)
            binding.surnameInput.setText(passportInfo.surname)
            viewDocNumber.setText(passportInfo.documentNumber)
            val countryManager = CountryManager
            // Country codes are turned into display names through CountryManager; an unknown code
            // passes a null name to setText.
            val nationalityCountry =
                countryManager.findCountryByCode(passportInfo.nationality)
            viewNationality.setText(nationalityCountry?.name)
            val documentPlaceCountry =
                countryManager.findCountryByCode(passportInfo.documentPlace)
            viewDocPlace.setText(documentPlaceCountry?.name)
            // The stored document type is compared with each entry's value in
            // TicketInfoStore.documentTypeList, and the first match supplies the displayed name.
            val documentType = TicketInfoStore.documentTypeList.asSequence()
                .firstOrNull { it.value == passportInfo.documentType }
            viewDocType.setText(documentType?.name)
            binding.birthDateView.setDate(passportInfo.birthDate)
            viewLastEffectiveDate.setDate(passportInfo.documentExpireDate)
            // A passport without a gender is shown with the value "U".
            apisView.setGenderValue(passportInfo.gender?.value ?: "U")
        }
    }

    /**
     * Resets only the APIS fields and apisInfo; name, surname, birth date and the checkbox keep
     * their state.
     */
    fun clear() {
        viewNationality.clearText()
        viewDocType.clearText()
        viewDocPlace.clearText()
        viewDocNumber.clearText()
        viewLastEffectiveDate.reset()
        apisInfo = null
    }

    @OnCheckedChanged
    fun onCheckedChangePassportAction(isChecked: Boolean) {
        // Unchecked always gives NO_OPERATION. When checked, the save title gives CREATE_PASSPORT
        // and any other title gives UPDATE_PASSPORT; for example, a checked box under the update
        // title set for a known passport yields UPDATE_PASSPORT.
        if (!isChecked) {
            apisView.setPassportOperationType(PassportOperationType.NO_OPERATION)
        } else {
            apisView.setPassportOperationType(
                if (checkboxPassportAction.text == LocalizedStrings
                        .getString(R.string.general_checkin_savePassengerInfo_title)
                )
                    PassportOperationType.CREATE_PASSPORT
                else
                    PassportOperationType.UPDATE_PASSPORT
            )
        }
    }

    fun setApisNeeded(apisNeeded: Boolean) {
        // When APIS isn't needed, both the form and the passport action row are hidden and no
        // field listeners are wired.
        if (!apisNeeded) {
            layoutApis.setVisibility(false)
            layoutPassportAction.setVisibility(false)
        } else {
            // Each selectable field forwards its selection to a different BookingView callback;
            // with no listener set, the lambda just yields Unit.
            viewNationality.onViewSelectedListener = { listener?.showError() ?: Unit }
            viewDocType.onViewSelectedListener = { listener?.showRetry() ?: Unit }
            viewDocPlace.onViewSelectedListener = { listener?.hideContent() ?: Unit }
            // Document numbers are forced to upper case and passed through SpaceCollapsingWatcher
            // as they are typed.
            viewDocNumber.editText.addFilter(InputFilter.AllCaps())
            ReplacingTextWatcher.SpaceCollapsingWatcher(viewDocNumber.editText)
            layoutApis.setVisibility(true)
            setupPrivacyText()
            // Called without a passport, so the form starts in save mode with the action row
            // visible.
            updatePassportState()
        }
    }

    fun setupPrivacyText() {
        val privacyPassport =
            LocalizedStrings.getString(R.string.passengerInformation_contactForm_privacy_label)
        // The sentence is built by formatting the general privacy label with the passport privacy
        // phrase. Only that phrase is underlined as a link, and tapping it calls
        // listener.showProgress.
        TextSpans.setUnderlinedLinks(
            LocalizedStrings.getString(R.string.general_privacyRules_label, privacyPassport),
            textViewPassportPrivacy, arrayOf(privacyPassport)
        ) { listener?.showProgress() }
    }

    fun updatePassportState(passportInfo: MemberPassport? = null) {
        var actionTitle: String
        // Hidden first so that only the no-passport branch turns it back on; with a passport it
        // stays hidden until updateVisibility finds changes.
        setPassportActionVisible(false)
        apisInfo = PassportInfoStatusChange.fromPassportInfo(passportInfo)
        if (passportInfo != null) {
            actionTitle =
                LocalizedStrings.getString(R.string.general_checkin_updatePassengerInfo_title)
            checkboxPassportAction.text = actionTitle
        } else {
            actionTitle =
                LocalizedStrings.getString(R.string.general_checkin_savePassengerInfo_title)
            checkboxPassportAction.text = actionTitle
            setPassportActionVisible(true)
        }
        // Re-applies the current check state under the new title, so the operation type switches
        // between CREATE and UPDATE without the user toggling the box.
        onCheckedChangePassportAction(checkboxPassportAction.isChecked)
    }

    /**
     * Compares by identity against the five field views, so the layouts and the checkbox give
     * false.
     */
    fun isApisField(view: View): Boolean {
        return anyOf(
            view == viewNationality,
            view == viewDocType,
            view == viewDocPlace,
            view == viewDocNumber,
            view == viewLastEffectiveDate
        )
    }
}
