/*
 * Shows and edits one passenger's identity and travel-document form (gender, birth date, national
 * ID fields, nationality, document type, place, number and expiry) plus a reuse-of-data block with
 * a save checkbox. Widget events write into presenter.formModel or call presenter hooks, then call
 * onFormUpdated and sometimes updateValidationState. The presenter drives the screen back through
 * the PassportFormView overrides. Validators are built lazily against presenter.formModel, so the
 * presenter must exist before formValidator is first read. Calls that use the safe cast to
 * PassportInfoFormPresenter do nothing for any other presenter type.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import animation.isVisible
import animation.setTextIfChanged
import animation.setVisible
import app.checkin.passport.PassportFormPresenter
import app.checkin.passport.PassportFormValidators
import app.checkin.passport.PassportFormView
import app.checkin.passport.PassportInfoFormPresenter
import app.checkin.passport.PassportInfoUIModel
import app.checkin.passport.PassportInfoUpdateListener
import app.checkin.passport.PassengerFormData
import app.booking.model.StringPair
import app.date.DateUtils2
import app.date.DateWrapper
import app.document.DocumentReaderHelper2
import app.extensions.setVisibility
import app.flow2.ConfigPreferences
import app.flow2.ReplacingTextWatcher
import app.flow2.SimpleTextWatcher
import app.flow2.TextSpans
import app.flow2.bindFragmentView
import app.localization.LocalizedStrings
import app.model3.Country
import app.model3.PassengerGender
import app.reservation.SsrFlowManager
import analytics2.AnalyticsTracker
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.CheckinPassengerInfoFormFragment
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passport.add.AddPassportActivity
import com.renbefen.pegasus.R
import javax.inject.Inject
import rx.widget.d_2
import login.validation.FormValidator
import nb0.Tooltip
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

/**
 * Acts as the presenter's PassportFormView and as the single date listener for both date views,
 * which onDateChanged tells apart by view id.
 */
class PassportInfoFragment :
    Hilt_PassportInfoFragment<PassportFormView, PassportFormPresenter>(),
    PassportFormView,
    PGSDateSelectionView.DateSelectionListener {

    companion object Factory {

        /**
         * Bundle key that newInstance writes the UI model under and the uiModel delegate reads it
         * back from.
         */
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * Keeps the UI model in fragment arguments, which the framework restores when it recreates
         * the fragment, so uiModel stays readable after recreation.
         */
        @JvmStatic
        fun newInstance(uiModel: PassportInfoUIModel): PassportInfoFragment {
            val args = Bundle().apply {
                putParcelable(KEY_UI_MODEL, uiModel)
            }
            return PassportInfoFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Injected presenters keyed by the two type strings chosen in passportPresenter.
     */
    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards PassportFormPresenter>

    /**
     * Chosen once, on first access through createPresenter, so a later change of flow type does
     * not swap the presenter.
     */
    val passportPresenter by lazy {

        // Flow type 6 selects the check-in key; every other value selects the regular key.
        val passportType = if (SsrFlowManager.reservationInfo.flowType == 6) {
            "PASSPORT_TYPE_CHECKIN"
        } else {
            "PASSPORT_TYPE_REGULAR"
        }
        // If the map has no entry for the key, a plain PassportFormPresenter is built here instead
        // of taken from injection.
        presenterMap[passportType] ?: PassportFormPresenter()

    }

    /**
     * Lazy so the validators bind to an existing presenter.formModel and a readable uiModel; first
     * read happens in onViewCreated through validityObservable, or in validatePassportForm.
     */
    private val formValidator by lazy {
        FormValidator().apply {
            PassportFormValidators.createValidators(this@PassportInfoFragment, presenter.formModel, uiModel.ageValidationEnabled).forEach(this::addValidator)
        }
    }

    val radioGroupGender: RadioGroup by bindFragmentView(R.id.fragment_passport_info_radio_group_gender)
    val radioButtonFemale: PGSRadioButtonV2 by bindFragmentView(R.id.fragment_passport_info_radio_button_female)
    val radioButtonMale: PGSRadioButtonV2 by bindFragmentView(R.id.fragment_passport_info_radio_button_male)
    val imageViewScan: PGSImageView by bindFragmentView(R.id.fragment_passport_info_image_view_scan)
    val textViewGenderError: PGSTextView by bindFragmentView(R.id.fragment_passport_info_text_view_gender_error)
    val dateSelectionViewBirthDate: PGSDateSelectionView by bindFragmentView(R.id.fragment_passport_info_date_selection_view_birth_date)
    val textViewIdentityTitle: PGSTextView by bindFragmentView(R.id.fragment_passport_info_text_view_identity_information_label)
    val selectableViewNationality: PGSSelectableView by bindFragmentView(R.id.fragment_passport_info_selectable_view_nationality)
    val inputViewNationalId: PGSInputView by bindFragmentView(R.id.fragment_passport_info_input_view_national_id)
    val inputViewTckn: PGSInputView by bindFragmentView(R.id.fragment_passport_info_input_view_tckn)
    val selectableViewDocumentType: PGSSelectableView by bindFragmentView(R.id.fragment_passport_info_selectable_view_document_type)
    val selectableViewDocumentPlace: PGSSelectableView by bindFragmentView(R.id.fragment_passport_info_selectable_view_document_place)
    val inputViewDocumentNumber: PGSInputView by bindFragmentView(R.id.fragment_passport_info_input_view_document_number)
    val dateSelectionViewLastEffectiveDate: PGSDateSelectionView by bindFragmentView(R.id.fragment_passport_info_date_selection_view_last_effective_date)
    val layoutReuseOfDataInfoContainer : LinearLayout by bindFragmentView(R.id.fragment_passport_info_layout_reuse_of_data_info)
    val textViewReuseOfDataInfoText : PGSTextView by bindFragmentView(R.id.fragment_passport_info_reuse_of_data_textview_info)
    val textViewReuseOfDataFillPassportButton : PGSTextView by bindFragmentView(R.id.fragment_passport_info_textview_fill_passport_button)
    val checkBoxReuseOfDataPassportSave : PGSCheckBox by bindFragmentView(R.id.fragment_passport_info_reuse_of_data_checkbox_passport_save)
    val textViewReuseOfDataConfirmationInfo : PGSTextView by bindFragmentView(R.id.fragment_passport_info_reuse_of_data_textview_confirmation_info)
    val textViewReuseOfDataDetailsUpdatedSubtitle : PGSTextView by bindFragmentView(R.id.fragment_passport_info_reuse_of_data_textview_details_updated_subtitle)
    val textViewReuseOfDataDetailsUpdated : PGSTextView by bindFragmentView(R.id.fragment_passport_info_reuse_of_data_textview_details_updated)

    /**
     * The cast fails unless the fragment was built with newInstance, which guarantees the argument
     * is present.
     */
    val uiModel: PassportInfoUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as PassportInfoUIModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_passport_info
    }

    override fun createPresenter(): PassportFormPresenter? {
        return passportPresenter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Runs before super so the presenter's model holds the current field values before state
        // is saved.
        presenter.syncFromView()
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Each emission reads the field's current text at that moment and hands it to
        // onDocumentNumberChanged.
        d_2.a(inputViewDocumentNumber.editText)
            .subscribe { presenter.onDocumentNumberChanged(inputViewDocumentNumber.editText.textAsString) }
            .addDisposable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textViewIdentityTitle.setVisible(uiModel.identityTitleVisible)

        selectableViewNationality.onViewSelectedListener = {
            presenter.showNationalityPicker()
        }

        selectableViewDocumentType.onViewSelectedListener = {
            // The form's owner lists the document types its flow was given (check-in's document check, the member's session).
            (presenter.parent as PassportInfoUpdateListener).onValidationChanged()
        }

        selectableViewDocumentPlace.onViewSelectedListener = {
            presenter.showDocumentPlacePicker()
        }

        // Gender is written to the model first, then onFormUpdated and updateValidationState run,
        // so validation sees the new value.
        radioGroupGender.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                radioButtonFemale.id -> {
                    presenter.formModel.setGender(PassengerGender("F"))
                }
                radioButtonMale.id -> {
                    presenter.formModel.setGender(PassengerGender("M"))
                }
                -1 -> {
                    // RadioGroup reports -1 after clearCheck, as called from updateGenderSelection
                    // and clearDocumentType, so clearing the group clears the model's gender.
                    presenter.formModel.setGender(null)
                }
            }

            presenter.onFormUpdated()
            presenter.updateValidationState()
        }

        // Letters are uppercased as they are typed, so "ab12" is stored as "AB12".
        inputViewDocumentNumber.editText.addFilters(InputFilter.AllCaps())

        ReplacingTextWatcher.SpaceCollapsingWatcher(inputViewDocumentNumber.editText)

        // The same listener is registered on both date views; see onDateChanged for how they are
        // separated.
        dateSelectionViewBirthDate.addListener(this)

        dateSelectionViewLastEffectiveDate.addListener(this)

        // afterTextChanged also fires on programmatic text changes, such as the TCKN set in
        // fillFromPassengerData.
        inputViewTckn.editText.addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    (presenter as? PassportInfoFormPresenter)?.clearPassengerSelection()
                }
            },
        )

        // The scan button needs all three: reader enabled in config, the required hardware on the
        // device, and a host activity that is not AddPassportActivity.
        val shouldShowScanButton = ConfigPreferences.isDocumentReaderEnabled && DocumentReaderHelper2.hasRequiredHardware(requireContext()) && activity !is AddPassportActivity
        imageViewScan.setVisibility(shouldShowScanButton)

        if (imageViewScan.visibility == View.VISIBLE) {
            showReaderTooltip()
        }

        // Order: the form is refreshed first, then validity changes are subscribed (this first
        // builds formValidator), then autofill runs if eligible.
        presenter.refreshForm()
        presenter.subscribeValidationChanges(formValidator.validityObservable)
        (presenter as? PassportInfoFormPresenter)?.autoFillIfEligible()

        // Each toggle of the save checkbox is forwarded as the presenter's save flag.
        checkBoxReuseOfDataPassportSave.setOnCheckedChangeListener { compoundButton, isChecked ->
            (presenter as? PassportInfoFormPresenter)?.applySaveFlag(isChecked)
        }
    }

    /**
     * Shows or hides the whole reuse-of-data container and sets its info text and fill-button
     * label.
     */
    override fun setFieldVisibility(visible: Boolean, text: String, label: String) {
        layoutReuseOfDataInfoContainer.setVisible(visible)
        textViewReuseOfDataInfoText.setText(text)
        textViewReuseOfDataFillPassportButton.setText(label)
    }

    override fun getBirthDate(): DateWrapper? {
        // Yields null when DateUtils2 judges the selected date invalid, so callers never get an
        // invalid date.
        return dateSelectionViewBirthDate.dateWrapper.takeIf(DateUtils2::isValid)
    }

    /**
     * Setting isChecked fires the group listener, so the model is written again and revalidated. A
     * gender value other than "F" or "M", or none, clears the group, which sets the model's gender
     * to null.
     */
    fun updateGenderSelection(data: PassengerFormData) {
        when (data.getGender()?.value) {
            "F" -> {
                radioButtonFemale.isChecked = true
            }
            "M" -> {
                radioButtonMale.isChecked = true
            }
            else -> {
                radioGroupGender.clearCheck()
            }
        }
    }

    /**
     * Place, expiry and document number are always reset and their errors hidden. Document type is
     * reset only when the nationality really changed.
     */
    override fun notifyNationalityChanged(isNationalityChanged: Boolean) {
        if (isNationalityChanged) {
            selectableViewDocumentType.reset()
            selectableViewDocumentType.hideError()
        }

        selectableViewDocumentPlace.reset()
        dateSelectionViewLastEffectiveDate.reset()
        inputViewDocumentNumber.reset()

        selectableViewDocumentPlace.hideError()
        dateSelectionViewLastEffectiveDate.hideError()
        inputViewDocumentNumber.hideError()
    }

    /**
     * Birth date goes into the model and is revalidated. The expiry view first refreshes an
     * autofilled form, then passes the date to setIssueDate. onFormUpdated runs for every id,
     * including unmatched ones.
     */
    override fun onDateChanged(view: PGSDateSelectionView, dateWrapper: DateWrapper) {
        when (view.id) {
            R.id.fragment_passport_info_date_selection_view_birth_date -> {
                presenter.formModel.setBirthDate(dateWrapper)
                presenter.updateValidationState()
            }
            R.id.fragment_passport_info_date_selection_view_last_effective_date -> {
                (presenter as? PassportInfoFormPresenter)?.refreshFormIfAutoFilled()
                presenter.setIssueDate(dateWrapper)
            }
        }
        presenter.onFormUpdated()
    }

    /**
     * DocumentReaderHelper2.isTooltipShown is shared, not per fragment, so once it is set no later
     * instance shows the tooltip while it stays true.
     */
    fun showReaderTooltip() {
        if (DocumentReaderHelper2.isTooltipShown) {
            return
        }
        // scanFlow 1 logs the "Visa Reader" event; every other value logs "Passport Reader".
        if (uiModel.scanFlow != 1) {
            AnalyticsTracker.trackEvent("Passport Reader", "ToolTip Shown")
        } else {
            AnalyticsTracker.trackEvent("Visa Reader", "Tooltip Shown")
        }
        TooltipHelper.showTooltip(
            imageViewScan,
            LocalizedStrings.getString(R.string.general_documentReader_tooltip_message),
            R.style.PGSTooltip_Gray,
            Tooltip.TooltipPosition.BOTTOM,
        )
        DocumentReaderHelper2.isTooltipShown = true

    }

    /**
     * Only makes the save checkbox visible again; no field values are cleared here.
     */
    override fun resetForm() {
        checkBoxReuseOfDataPassportSave.setVisible(true)
    }

    override fun validatePassportForm(showError: Boolean): Boolean {
        // Delegates to the lazily built validator set; showError is passed through unchanged.
        return formValidator.isValid(showError)
    }

    /**
     * When notifyAutoFill is true, the presenter learns of the country before its name is shown.
     * onFormUpdated always runs last.
     */
    override fun setNationality(country: Country, notifyAutoFill: Boolean) {
        if(notifyAutoFill) {
            (presenter as? PassportInfoFormPresenter)?.onResidenceCountryChanged(country)
        }

        selectableViewNationality.setText(country.name)
        presenter.onFormUpdated()
    }

    /**
     * Shows the details-updated subtitle and its link text, whose link opens the privacy rules
     * through the presenter, and forces the save flag to true.
     */
    override fun showDatePicker() {
        textViewReuseOfDataDetailsUpdatedSubtitle.setVisible(true)
        TextSpans.setLinkText(
            R.string.passengerInformation_reuseOfData_passportDetailsUpdate_text,
            textViewReuseOfDataDetailsUpdated,
            R.string.passengerInformation_reuseOfData_pegasusPrivacyRules_text,
        ) { (presenter as? PassportInfoFormPresenter)?.openPrivacyRulesUrl() }
        textViewReuseOfDataDetailsUpdated.setVisible(true)
        (presenter as? PassportInfoFormPresenter)?.applySaveFlag(true)
    }

    // Clears the field's content when it gets hidden
    fun resetIfHidden(inputView: PGSInputView, visible: Boolean) {
        if (!visible) {
            inputView.reset()
        }
    }

    /**
     * Hiding the TCKN field also empties it, so getNationalIdNumber then falls through to the
     * national ID field.
     */
    override fun setDocumentTypeVisible(visible: Boolean) {
        inputViewTckn.setVisible(visible)
        resetIfHidden(inputViewTckn, visible)
    }

    override fun getDocumentExpireDate(): DateWrapper? {
        return dateSelectionViewLastEffectiveDate.dateWrapper.takeIf(DateUtils2::isValid)
    }

    override fun getDocumentNumber(): String? {
        // An empty field is reported as null rather than "".
        return inputViewDocumentNumber.text.takeIf(String::isNotEmpty)
    }

    /**
     * The presenter is told about the new type before its label is shown and before onFormUpdated
     * runs.
     */
    override fun setDocumentType(pair: StringPair) {
        (presenter as? PassportInfoFormPresenter)?.onDocumentTypeChanged(pair)

        selectableViewDocumentType.setText(pair.getFirst())
        presenter.onFormUpdated()
    }

    /**
     * All five fields are set as given, even empty strings.
     */
    override fun populateDocumentFields(nationality: String, documentType: String, documentPlace: String, lastEffectiveDate: DateWrapper?, documentNumber: String) {
        selectableViewNationality.setText(nationality)
        selectableViewDocumentType.setText(documentType)
        selectableViewDocumentPlace.setText(documentPlace)
        dateSelectionViewLastEffectiveDate.setDate(lastEffectiveDate)
        inputViewDocumentNumber.setText(documentNumber)

        // The parent form refreshes its presenter only when both nationality and document type are
        // non-empty.
        if (nationality.isNotEmpty() && documentType.isNotEmpty()) {
            (parentFragment as? CheckinPassengerInfoFormFragment)?.refreshPresenter()
        }
    }

    override fun getGenderIndex(): Int {
        // Returns the group's top offset in pixels within its parent, not a position in a list.
        return radioGroupGender.top
    }

    override fun setDocumentExpireDateVisible(visible: Boolean) {
        dateSelectionViewLastEffectiveDate.setVisible(visible)
        resetIfHidden(dateSelectionViewLastEffectiveDate, visible)
    }

    /**
     * Each field that is hidden is also reset, so hidden fields keep no stale value.
     */
    override fun setDocumentFieldsVisibility(documentNumberVisible: Boolean, documentTypeVisible: Boolean, documentPlaceVisible: Boolean) {
        selectableViewDocumentType.setVisible(documentTypeVisible)
        resetIfHidden(selectableViewDocumentType, documentTypeVisible)

        inputViewDocumentNumber.setVisible(documentNumberVisible)
        resetIfHidden(inputViewDocumentNumber, documentNumberVisible)

        selectableViewDocumentPlace.setVisible(documentPlaceVisible)
        resetIfHidden(selectableViewDocumentPlace, documentPlaceVisible)
    }

    /**
     * Sets the confirmation link text and shows it; document field values are left untouched.
     */
    override fun clearDocumentFields() {
        TextSpans.setLinkText(
            R.string.passengerInformation_reuseOfData_confirmationCheckbox_text,
            textViewReuseOfDataConfirmationInfo,
            R.string.passengerInformation_reuseOfData_confirmationCheckbox_pegasusPrivacyRules_text,
        ) { (presenter as? PassportInfoFormPresenter)?.openPrivacyRulesUrl() }
        textViewReuseOfDataConfirmationInfo.setVisible(true)
    }

    /**
     * Label first, then the presenter's country hook, then onFormUpdated.
     */
    override fun setDocumentPlace(country: Country) {
        selectableViewDocumentPlace.setText(country.name)
        (presenter as? PassportInfoFormPresenter)?.onCountryChanged(country)
        presenter.onFormUpdated()
    }

    override fun getGender(): PassengerGender? {
        // Read from the radio group itself, not from presenter.formModel.
        return when (radioGroupGender.checkedRadioButtonId) {
            radioButtonFemale.id -> {
                PassengerGender("F")
            }
            radioButtonMale.id -> {
                PassengerGender("M")
            }
            else -> {
                null
            }
        }
    }

    override fun isDocumentNumberValid(): Boolean {
        // True only when both the nationality and document type texts are non-empty; the document
        // number itself is not checked.
        return !selectableViewNationality.editText.isEmpty() && !selectableViewDocumentType.editText.isEmpty()
    }

    override fun getNationalIdNumber(): String? {
        // A visible TCKN field takes precedence: if it is visible but empty, the result is null
        // even when the national ID field has text.
        return when {
            inputViewTckn.isVisible -> {
                inputViewTckn.text.takeIf(String::isNotEmpty)
            }
            inputViewNationalId.isVisible -> {
                inputViewNationalId.text.takeIf(String::isNotEmpty)
            }
            else -> {
                null
            }
        }
    }

    override fun setNationalIdVisible(visible: Boolean) {
        inputViewNationalId.setVisible(visible)
        resetIfHidden(inputViewNationalId, visible)
    }

    override fun setOnAutoFillListener(listener: () -> Unit) {
        // Replaces any earlier click listener on the scan button, so only the latest listener
        // runs.
        imageViewScan.setOnClickListener { listener.invoke() }
    }

    /**
     * Clearing the group fires its listener with -1, which nulls the model's gender. Document
     * place and both national ID fields are not reset.
     */
    override fun clearDocumentType() {
        radioGroupGender.clearCheck()
        dateSelectionViewBirthDate.reset()
        selectableViewNationality.reset()
        selectableViewDocumentType.reset()
        inputViewDocumentNumber.reset()
        dateSelectionViewLastEffectiveDate.reset()
    }

    override fun showValidationErrors() {
        // Builds one text from two localized parts, the first in regular style and the second in
        // bold.
        textViewReuseOfDataInfoText.setText(
            TextSpans.concatStyled(
                requireContext(),
                LocalizedStrings.getString(R.string.passengerInformation_reuseOfData_fieldsFilledInformation1_text) to R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
                LocalizedStrings.getString(R.string.passengerInformation_reuseOfData_fieldsFilledInformation2_text) to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase,

                ),
        )
    }

    /**
     * Birth date and TCKN are always written. Nationality is written when isDomestic or
     * updatePassportRelatedFields is true. The other document fields are written only with
     * updatePassportRelatedFields. Gender comes last and, through the group listener, revalidates
     * the form.
     */
    override fun fillFromPassengerData(data: PassengerFormData, updatePassportRelatedFields: Boolean, isDomestic: Boolean) {
        dateSelectionViewBirthDate.setDate(data.getBirthDate())

        // This TCKN write fires the watcher from onViewCreated, which clears the passenger
        // selection on a PassportInfoFormPresenter.
        inputViewTckn.editText.setTextIfChanged(
            data.getNationalIdNumber(),
        )

        if (isDomestic) {
            selectableViewNationality.editText.setTextIfChanged(
                data.getNationality()?.name,
            )
        }

        if (updatePassportRelatedFields) {
            selectableViewNationality.editText.setTextIfChanged(
                data.getNationality()?.name,
            )

            inputViewDocumentNumber.editText.setTextIfChanged(
                data.getDocumentNumber(),
            )

            selectableViewDocumentType.editText.setTextIfChanged(
                data.getDocumentType()?.getFirst(),
            )

            dateSelectionViewLastEffectiveDate.setDate(data.getDocumentExpireDate())

            selectableViewDocumentPlace.editText.setTextIfChanged(
                data.getDocumentPlace()?.name,
            )
        }

        updateGenderSelection(data)
    }

    @OnClick(R.id.fragment_passport_info_textview_fill_passport_button)
    fun onClickFillPassportButton() {
        // The button hides itself; autofill is then enabled before autoFillForm runs, in that
        // order.
        textViewReuseOfDataFillPassportButton.setVisible(false)
        (presenter as? PassportInfoFormPresenter)?.setAutoFillEnabled(true)
        (presenter as? PassportInfoFormPresenter)?.autoFillForm()
    }
}
