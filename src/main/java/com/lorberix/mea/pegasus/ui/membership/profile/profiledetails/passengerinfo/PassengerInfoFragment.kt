/*
 * Shows a member's passenger profile and lets them edit gender (when not yet set), HES code,
 * country and city, while birth date, nationality and SSN are displayed read-only. The model
 * passed in arguments is kept as a baseline, and a separate copy in the view state is changed in
 * place as the user edits. Each edit sets one of two update flags on the view state (basic profile
 * or contact address) and pushes a trigger into initialStateValidator, which formValidator uses to
 * enable or disable the update button. Validators are rebuilt on every resume; fieldValidator
 * gates the update click and only gains per-field validators once those fields are edited. The
 * presenter performs the update and opens the pickers, and reports picks back through
 * setSelectedCountry and setSelectedNationality.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passengerinfo

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.widget.LinearLayout
import android.widget.RadioGroup
import animation.genderLabel
import animation.setVisible
import app.flow2.ConfigPreferences
import app.flow2.ResourceUtils
import app.flow2.SimpleTextWatcher
import app.date.DateWrapper
import app.localization.LocalizedStrings
import app.membership.profileedit.MemberProfileEditPresenter
import app.membership.profileedit.MemberProfileEditState
import app.membership.profileedit.MemberProfileEditView
import app.model3.Country
import app.model3.PassengerGender
import app.rx.ShareInfoAction
import app.util4.BooleanUtils
import app.util4.DateFormatter
import app.validation.DateSelectionValidation
import app.validation.InputValidation
import app.validation.StateChangeValidation
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.hes.ComponentVisibility
import com.lorberix.mea.pegasus.ui.common.hes.PGSHesCodeView
import membership.profile.update.MemberProfileUiModel
import com.renbefen.pegasus.R
import hes.ui.HesAreaUIModel
import hes.ui.HesCodeInputBuilder
import javax.inject.Inject
import login.validation.FormValidator
import ra0.AndroidSchedulers
import com.jakewharton.rxbinding2.widget.afterTextChangeEvents
import text.validation.DateRangeValidationRule
import text.validation.TcknRule
import unnamed.ExtraDelegate

class PassengerInfoFragment : Hilt_PassengerInfoFragment<MemberProfileEditView, MemberProfileEditPresenter>(),
        MemberProfileEditView, PGSDateSelectionView.DateSelectionListener {

    companion object Factory {
        /**
         * Stores the model in the arguments under KEY_UI_MODEL, where persistenceUIModel reads it
         * back.
         */
        fun newInstance(uiModel: MemberProfileUiModel) = PassengerInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_UI_MODEL, uiModel)
            }
        }

        private const val KEY_UI_MODEL = "KEY_UI_MODEL"
    }

    @Inject
    lateinit var injectedPresenter: MemberProfileEditPresenter
    /**
     * These validators are first assigned in setupValidation, called from onResume, so touching
     * them earlier throws; hesCodeValidator is assigned only when displayHesOnProfile is true, and
     * is only used on paths guarded by that flag.
     */
    lateinit var hesCodeValidator: InputValidation
    lateinit var tcknValidator: InputValidation
    lateinit var birthDateValidator: DateSelectionValidation
    lateinit var initialStateValidator: StateChangeValidation

    /**
     * fieldValidator decides whether an update click reaches the presenter, while formValidator
     * holds only initialStateValidator and drives the button's enabled state.
     */
    private val fieldValidator = FormValidator()
    private val formValidator = FormValidator()
    /**
     * Read once when the fragment is constructed, so the HES area's visibility is fixed for this
     * instance.
     */
    private val displayHesOnProfile: Boolean = ConfigPreferences.isDisplayHesOnProfile

    @BindView(R.id.activity_passenger_info_layout_editable_fields_container)
    lateinit var layoutEditableFieldsContainer: LinearLayout
    @BindView(R.id.activity_passenger_info_button_update)
    lateinit var buttonUpdate: PGSButton
    @BindView(R.id.activity_passenger_info_date_selection_view_birthdate)
    lateinit var dateSelectionViewBirthdate: PGSDateSelectionView
    @BindView(R.id.activity_passenger_info_text_view_gender_title)
    lateinit var textViewGenderTitle: PGSTextView
    @BindView(R.id.activity_passenger_info_input_view_gender)
    lateinit var inputViewGender: PGSInputView
    @BindView(R.id.activity_passenger_info_radio_group_gender)
    lateinit var radioGroupGender: RadioGroup
    @BindView(R.id.activity_passenger_info_radio_button_female)
    lateinit var radioButtonFemale: PGSRadioButton
    @BindView(R.id.activity_passenger_info_radio_button_male)
    lateinit var radioButtonMale: PGSRadioButton
    @BindView(R.id.activity_passenger_info_selectable_view_nationality)
    lateinit var selectableViewNationality: PGSSelectableView
    @BindView(R.id.activity_passenger_info_input_view_ssn)
    lateinit var inputViewSsn: PGSInputView
    @BindView(R.id.activity_passenger_info_selectable_view_country)
    lateinit var selectableViewCountry: PGSSelectableView
    @BindView(R.id.activity_passenger_info_input_view_city)
    lateinit var inputViewCity: PGSInputView
    @BindView(R.id.activity_passenger_info_hesContainerView)
    lateinit var hesCodeContainerView: LinearLayout
    @BindView(R.id.activity_passenger_info_hesCodeView)
    lateinit var hesCodeView: PGSHesCodeView
    @BindView(R.id.activity_passenger_info_text_view_hesInfo)
    lateinit var textViewHesInfo: PGSTextView

    /**
     * Baseline model from the arguments; the handlers below compare edits against it and never
     * write to it.
     */
    val persistenceUIModel: MemberProfileUiModel by ExtraDelegate { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as MemberProfileUiModel
    }
    /**
     * Non-null asserted, so reading this with no view state throws.
     */
    override val uiModel: MemberProfileUiModel
        get() = viewState?.uiModel!!

    override fun getLayoutResId() = R.layout.activity_passenger_info

    override fun createPresenter() = injectedPresenter

    /**
     * Uses a copy so in-place edits to the view state's model leave the baseline instance
     * untouched.
     */
    override fun createViewState() = MemberProfileEditState(persistenceUIModel.copy())

    override fun getViewState() = super.getViewState() as? MemberProfileEditState

    override val addressLine: String?
        get() = hesCodeView.processedHesCodeValue

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and setupValidation clears both validators first so rules from an
        // earlier resume do not pile up.
        setupValidation()
    }

    override fun onNoViewState() {
        super.onNoViewState()
        showUiModel(persistenceUIModel)
    }

    override fun onUpdateCompleted() {
        layoutEditableFieldsContainer.clearFocus()
    }

    override fun showUiModel(uiModel: MemberProfileUiModel) {
        // If the gender still equals the baseline, a null gender shows the radio group, and a set
        // gender shows a read-only label and hides the radios. If it differs, for example baseline
        // null but a restored state holding "F", the radios stay editable so the pending choice
        // can be changed.
        if(persistenceUIModel.gender==uiModel.gender) {
            if(uiModel.gender == null) {
                inputViewGender.setVisible(false)
                radioGroupGender.setOnCheckedChangeListener { _, buttonId -> onGenderSelected(buttonId) }
            } else {
                textViewGenderTitle.setVisible(false)
                radioGroupGender.setVisible(false)
                inputViewGender.setNonEditableText(uiModel.gender!!.genderLabel)
            }
        } else {
            inputViewGender.setVisible(false);
            radioGroupGender.setOnCheckedChangeListener  { _, buttonId -> onGenderSelected(buttonId) }
        }

        // Birth date, nationality and SSN are set as non-editable text, whereas country and city
        // use plain setText so they stay editable.
        dateSelectionViewBirthdate.setNonEditableText(uiModel.birthDate?.let { DateFormatter.format(it) })
        selectableViewNationality.setNonEditableText(uiModel.nationality?.name)
        inputViewSsn.setNonEditableText(uiModel.ssn)
        selectableViewCountry.setText(uiModel.country?.name)
        inputViewCity.setText(uiModel.city)

        if (displayHesOnProfile) {
            // An absent HES code is passed as an empty string.
            setupHesCodeState(uiModel.hesCode ?: "")
            presenter.setupHesCodeText(textViewHesInfo)
        }
        // Hides the whole HES area when the config flag is off.
        hesCodeContainerView.setVisible(displayHesOnProfile)

        selectableViewNationality.onViewSelectedListener = { presenter.selectNationality() }
        selectableViewCountry.onViewSelectedListener = { presenter.showCountryPicker() }
        dateSelectionViewBirthdate.addListener(this)
    }

    override fun onDateChanged(view: PGSDateSelectionView, dateWrapper: DateWrapper) = handleDateChanged(dateWrapper)

    fun handleDateChanged(dateWrapper: DateWrapper) {
        // Writes the picked date into the working model, marks a basic profile update and adds the
        // birth date rule to fieldValidator, so the range check only applies once the date has
        // changed.
        viewState?.uiModel?.birthDate = dateWrapper.toLocalDateTime()
        viewState?.updateBasicMemberProfileNeeded = true
        fieldValidator.addValidator(birthDateValidator)
        initialStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
    }

    /**
     * Any button id other than the female one maps to "M".
     */
    fun onGenderSelected(buttonId: Int) {
        if(buttonId == R.id.activity_passenger_info_radio_button_female) {
            viewState?.uiModel?.gender = PassengerGender("F")
        } else {
            viewState?.uiModel?.gender = PassengerGender("M")
        }

        viewState?.updateBasicMemberProfileNeeded = true
        initialStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
    }

    fun showHesCodeErrorIfInvalid() {
        // The dialog appears only when the HES validator reports invalid.
        if (!hesCodeValidator.isValid(true)) {
            generalDialogBuilder.showInformationDialog(presenter.buildWrongHesCodeDialog())
        }
    }

    override fun setSelectedCountry(country: Country?) {
        // Only a different country marks an address update, so picking the current country again
        // changes nothing.
        if (viewState?.uiModel?.country != country) {
            viewState?.updateMemberContactAddressNeeded = true
            viewState?.uiModel?.country = country
            selectableViewCountry.setText(country?.name)
        }
    }

    override val isAddressUpdateNeeded: Boolean
        get() = BooleanUtils.isTrue(viewState?.updateMemberContactAddressNeeded)

    override fun setSelectedNationality(country: Country?) {
        // Unlike country, nationality marks a basic update on every pick, even an unchanged one.
        viewState?.uiModel?.nationality = country
        viewState?.updateBasicMemberProfileNeeded = true
        selectableViewNationality.setText(country?.name)
    }

    override val isBasicProfileUpdateNeeded: Boolean
        get() = BooleanUtils.isTrue(viewState?.updateBasicMemberProfileNeeded)

    @OnClick(R.id.activity_passenger_info_button_update)
    fun onUpdateButtonClick() {
        //validate the form
        if (fieldValidator.isValid()) {
            presenter.updateProfile()
        }
        //forcefully display the error of HES code if validity is not satisfied
        if (displayHesOnProfile) {
            showHesCodeErrorIfInvalid()
        }
    }


    private fun setupValidation() {
        fieldValidator.clearAll()
        formValidator.clearAll()
        val uiModel = viewState?.uiModel
        // The lambda reads the view state's model each time it is called rather than a value
        // captured here, and throws if the view state is gone.
        initialStateValidator = StateChangeValidation(persistenceUIModel) { viewState!!.uiModel }
        // Built here but only added to fieldValidator once an SSN is typed over an empty baseline.
        tcknValidator = InputValidation(inputViewSsn).addRule(TcknRule())
        if (displayHesOnProfile) {
            setupHesCodeValidator()
            setupHesCodeWatcher(uiModel)
        }
        setupBirthDateValidator()
        setupSsnInput(uiModel)
        setupCityInput(uiModel)
        formValidator.addValidator(initialStateValidator)
        // Sets the initial state right away, since the subscription below only reacts to later
        // validity changes.
        buttonUpdate.isEnabled = formValidator.isValid(true)
        formValidator.validityObservable.subscribe { isValid -> buttonUpdate.isEnabled = isValid }.addDisposable()
    }

    fun setupBirthDateValidator() {
        // Birth date must fall between year 0 and the configured adult maximum, with both bounds
        // included.
        birthDateValidator = DateSelectionValidation(dateSelectionViewBirthdate)
                .addRule(DateRangeValidationRule(
                        errorText = LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_invalidBirthDate_errorMessage),
                        minYear = 0,
                        maxYear = ResourceUtils.getIntValue(R.integer.passenger_info_max_adult_year),
                        maxYearBoundIncluded = true,
                        minYearBoundIncluded = true))
    }

    fun setupHesCodeState(initialHesCode: String) {
        hesCodeView.setState(ComponentVisibility.ModelVisibility(showComponent = true, uiModel = HesAreaUIModel(
                title = LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_hesCode_title),
                initialHesCode = initialHesCode,
                image = R.drawable.ic_hes_x_small)))
    }

    fun setupHesCodeWatcher(uiModel: MemberProfileUiModel?) {
        //to listen hes code changes
        hesCodeView.hesCodeInputArea.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val hesCode = editable?.toString() ?: ""
                // Writes into the model captured when the watcher was set up, which is the view
                // state's model at that resume.
                uiModel?.hesCode = hesCode
                // Added on the first edit only, so an untouched HES field never blocks the update
                // click.
                if (!fieldValidator.containsValidator(hesCodeValidator)) {
                    fieldValidator.addValidator(hesCodeValidator)
                    hesCodeValidator.enabled = true
                }
                // A null baseline counts as empty; for example, baseline null with text "" sets no
                // flag, but "A" does.
                if ((persistenceUIModel.hesCode ?: "") != hesCode) {
                    viewState?.updateBasicMemberProfileNeeded = true
                }
                // Sent after every keystroke, even when no flag changed, so the button state is
                // checked again.
                initialStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
            }
        })
    }

    fun setupHesCodeValidator() {
        hesCodeValidator = HesCodeInputBuilder().buildHesCodeInput(hesCodeView.hesCodeInputArea)
    }

    fun setupSsnInput(uiModel: MemberProfileUiModel?) {
        inputViewSsn.editText
                .afterTextChangeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    uiModel?.ssn = it.editable()?.toString()
                    // The TCKN rule applies only when the baseline SSN was empty and text is now
                    // present. For example, baseline "" and text "1" adds the rule; clearing back
                    // to "" removes it and hides the error, but leaves the update flag set.
                    if (persistenceUIModel.ssn.isNullOrEmpty() && !uiModel?.ssn.isNullOrEmpty()) {
                        viewState?.updateBasicMemberProfileNeeded = true
                        if (!fieldValidator.containsValidator(tcknValidator)) {
                            fieldValidator.addValidator(tcknValidator)
                            tcknValidator.enabled = true
                        }
                    } else {
                        tcknValidator.enabled = false
                        fieldValidator.removeValidator(tcknValidator)
                        inputViewSsn.hideError()
                    }
                    initialStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
                }.addDisposable()
    }

    fun setupCityInput(uiModel: MemberProfileUiModel?) {
        inputViewCity.editText
                .afterTextChangeEvents()
                .subscribe {
                    // A missing editable becomes an empty string before it is stored and compared.
                    val city = it?.editable()?.toString() ?: ""
                    uiModel?.city = city
                    // Only ever sets the address flag to true; typing back to the original city
                    // does not clear it.
                    if (persistenceUIModel.city != city) {
                        viewState?.updateMemberContactAddressNeeded = true
                    }
                    initialStateValidator.validationChanges.onNext(ShareInfoAction.TRIGGER)
                }.addDisposable()
    }
}
