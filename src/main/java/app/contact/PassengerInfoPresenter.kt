/*
 * Drives validation and change reporting for one passenger's detail form. The constructor builds a
 * validator for each field from rules with localized messages and picks a birth date range rule by
 * form type. It then registers in one FormValidator only the validators that this passenger's type
 * and flags need. Text watchers, date listeners and stream subscriptions copy edits into the APIS
 * view holder's current model, refresh the button through view.updateObnoLioButton and report
 * validity to listener. Host-called methods add or remove validators as toggles change
 * (citizenship, HES visibility, required contact, extra phone views), then republish the silent
 * validity result.
 */
package app.contact

import android.text.Editable
import android.text.InputFilter
import android.view.View
import app.date.DateUtils2
import app.date.DateWrapper
import app.flow2.ResourceUtils
import app.flow2.SimpleTextWatcher
import login.validation.FormValidator
import app.localization.LocalizedStrings
import app.util4.BooleanUtils
import app.validation.DateSelectionValidation
import app.validation.InputValidation
import app.validation.PhoneNumberValidation2
import app.validation.RadioGroupErrorValidation
import app.validation.TextInputValidation
import app.extensions.setVisibility
import app.rx.FocusObservableFactory
import com.lorberix.mea.pegasus.ui.booking.passengerinfos.expandableview.PassengerInfoItemApisViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import app.dialog.InformationDialogUIModel as InformationDialogUiModel
import hes.ui.HesCodeInputBuilder
import ticketinfo.presenter.TicketInfoStore
import text.validation.DateRangeValidationRule
import text.validation.DateValidityRule
import text.validation.DocumentTypeRule
import text.validation.MinLengthRule
import text.validation.OptionalPhoneNumberRule
import text.validation.EmailValidationRule
import text.validation.PhoneNumberRule
import text.validation.TcknRule
import app.ui.binding.PassengerInfoItemDetailBinding
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Implements DateSelectionListener so that it can register itself with both the birth date view
 * and the APIS last effective date view, and tell them apart in onDateChanged.
 */
class PassengerInfoPresenter(
    private val view: PassengerInfoView,
    private val binding: PassengerInfoItemDetailBinding,
    private val model: PassengerInfoItemDetailModel,
    private val listener: PassengerActionsCallback
) : PGSDateSelectionView.DateSelectionListener {

    /**
     * Built for every passenger, but it joins validationGroup only when model.isTcknRequired is
     * set or setTurkishCitizen(true) is called.
     */
    private val tcknValidator: TextInputValidation
    private val nameValidator: TextInputValidation
    private val surnameValidator: TextInputValidation
    /**
     * Strict HES code validator; it is swapped with foreignerHesCodeValidator by
     * updateDocumentValidators, and both point at the same hesCodeInputArea.
     */
    private val hesCodeValidator: InputValidation
    private val documentNumberValidator: InputValidation
    private val foreignerHesCodeValidator: InputValidation
    private val apisPhoneValidator: PhoneNumberValidation2
    private val contactPhoneValidator: PhoneNumberValidation2
    /**
     * Required-date rule plus the form-type range rule; it is reused by isPersonalInfoValid and
     * isContactValid, so it is never rebuilt.
     */
    private val birthDateValidator: DateSelectionValidation
    private val emailValidator: TextInputValidation
    private val emailInput: PGSInputViewV2
    private val validationGroup: FormValidator
    /**
     * Validators for extra phone views added by addPhoneValidator, kept in insertion order so
     * removePhoneValidator can drop one by index.
     */
    private val phoneNumberViews: ArrayList<PhoneNumberValidation2>
    /**
     * Last birth date accepted by onDateChanged; it is used to skip repeated callbacks that carry
     * the same date.
     */
    private var selectedBirthDate: DateWrapper? = null
    private val disposables: sa0.a_2

    /**
     * Every validator is created before validationGroup.clearAll, because the bind calls below
     * register them and bindListeners subscribes to the group only after it is filled.
     */
    init {
        disposables = sa0.a_2()
        emailInput = binding.contactPersonInfoLayout.passengerInfoTextViewContactPersonEmail
        validationGroup = FormValidator()
        phoneNumberViews = ArrayList()
        // The first MinLengthRule has no length argument, unlike the name rules, so it relies on
        // that rule's default minimum.
        tcknValidator = TextInputValidation(binding.tcknInput)
            .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nationalityValidation_missingTCKN_errorMessage)))
            .addRule(TcknRule())
        // listening is switched off here for the TCKN, HES and foreigner HES validators, but not
        // for the name, surname, document number or email validators.
        tcknValidator.listening = false
        nameValidator = TextInputValidation(binding.nameInput)
            .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage), ResourceUtils.getIntValue(R.integer.passenger_info_name_min_length)))

        surnameValidator = TextInputValidation(binding.surnameInput)
            .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage), ResourceUtils.getIntValue(R.integer.passenger_info_name_min_length)))

        hesCodeValidator = InputValidation(binding.hesCodeView.hesCodeInputArea)
            .addRule(PhoneNumberRule(LocalizedStrings.getString(R.string.passengerInformationScreen_hesCodeInvalid_errorMessage)))
            .withErrorAction { showHesTooltipDialog() }
        hesCodeValidator.listening = false

        // The DocumentTypeRule here is fixed to non-citizen and OTHER through constant lambdas,
        // while the APIS document number rule in bindApisValidators reads both from the model.
        documentNumberValidator = InputValidation(binding.hesCodeView.passportArea)
            .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_documentNumber_missing_errorMessage)))
            .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_documentNumberValidation_missingChar_errorMessage), 2))
            .addRule(DocumentTypeRule({ true }, { DocumentTypeRule.DocumentType.OTHER }))

        // Starts disabled; only updateDocumentValidators with visible true and checked false turns
        // it on.
        foreignerHesCodeValidator = InputValidation(binding.hesCodeView.hesCodeInputArea)
            .addRule(OptionalPhoneNumberRule(LocalizedStrings.getString(R.string.passengerInformationScreen_foreigner_hesCodeInvalid_errorMessage)))
            .withErrorAction { showHesTooltipDialog() }
        foreignerHesCodeValidator.listening = false
        foreignerHesCodeValidator.enabled = false

        // apisPhoneValidator and contactPhoneValidator both watch the same phone view.
        // getActivePhoneValidator picks one of them from model.toggleButtonActivated.
        apisPhoneValidator = PhoneNumberValidation2(binding.phoneInput, LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage))
        // The passenger's own phone is optional: the validator reads validateWhenEmpty.
        apisPhoneValidator.validateWhenEmpty = false
        // Takes a second error message that apisPhoneValidator lacks, and its validateWhenEmpty is
        // left at whatever default PhoneNumberValidation2 uses.
        contactPhoneValidator = PhoneNumberValidation2(
            binding.phoneInput, LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage), LocalizedStrings.getString(R.string.passengerInformation_contactPerson_phoneNumber_errorMessage)
        )
        val birthDateRequiredValidator = DateSelectionValidation(binding.birthDateView)
            .addRule(DateValidityRule(LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_missingbirthDate_errorMessage)))
        // The allowed birth date range depends on the passenger type
        val dateRule = when (model.formType) {
            // Adults and soldiers share one range, anchored on the outbound departure time with no
            // second date, using the adult year bounds.
            FormType.ADULT, FormType.SOLDIER -> {
                val errorMessage = LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_invalidAdultBirthDate_errorMessage)
                val departure = TicketInfoStore.load().departureFlight?.departureDateTime
                DateRangeValidationRule(
                    errorMessage,
                    departure,
                    null,
                    ResourceUtils.getIntValue(R.integer.passenger_info_min_adult_year),
                    ResourceUtils.getIntValue(R.integer.passenger_info_max_adult_year),
                    true,
                    true
                )
            }
            // For a child the later bound is the arrival of the return trip's last connected
            // flight. For a one-way trip returnFlight is null, so it falls back to the outbound
            // arrival; the earlier bound is the outbound departure.
            FormType.CHILD -> {
                val errorMessage = LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_invalidChildBirthDate_errorMessage)
                val firstFlight = TicketInfoStore.load().returnFlight?.getLastConnectedFlight()
                val maxDate = firstFlight?.arrivalDateTime ?: TicketInfoStore.load().departureFlight?.arrivalDateTime
                val minDate = TicketInfoStore.load().departureFlight?.departureDateTime
                DateRangeValidationRule(
                    errorMessage,
                    maxDate,
                    minDate,
                    ResourceUtils.getIntValue(R.integer.passenger_info_min_child_year),
                    ResourceUtils.getIntValue(R.integer.passenger_info_max_child_year),
                    true,
                    false
                )
            }
            // Same shape as the adult rule but with the infant year bounds and the last flag
            // false, as for the child rule.
            FormType.INFANT -> {
                val errorMessage = LocalizedStrings.getString(R.string.passengerInformation_birthDateValidation_invalidInfantBirthDate_errorMessage)
                val departure = TicketInfoStore.load().departureFlight?.departureDateTime
                DateRangeValidationRule(
                    errorMessage,
                    departure,
                    null,
                    ResourceUtils.getIntValue(R.integer.passenger_info_min_infant_year),
                    ResourceUtils.getIntValue(R.integer.passenger_info_max_infant_year),
                    true,
                    false
                )
            }
            else -> throw IllegalStateException("Type is not supported : " + model.passengerType)
        }

        // addRule is chained on the required-date validator, so birthDateValidator checks the
        // date's presence and the chosen range.
        birthDateValidator = birthDateRequiredValidator.addRule(dateRule)
        emailValidator = TextInputValidation(emailInput)
            .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_emailValidation_missingEmail_errorMessage)))
            .addRule(EmailValidationRule(LocalizedStrings.getString(R.string.passengerInformation_emailValidation_invalidEmail_errorMessage)))
        validationGroup.clearAll()
        validateName()
        validateSurname()
        validateBirthDate()
        // TCKN is validated from the start only when the model requires it; later changes go
        // through setTurkishCitizen.
        if (model.isTcknRequired) {
            validationGroup.addValidator(tcknValidator)
        }
        bindGenderValidator()
        bindPhoneValidator()
        bindHesFilter()
        bindResponsiblePerson()
        // The APIS validators are added only when the model needs APIS, so non-APIS passengers
        // never fail on those hidden fields.
        if (model.apisNeeded) {
            bindApisValidators(view.getViewHolderApis())
        }
        bindListeners()
    }

    /**
     * Compares the selected nationality code with the literal "TR"; DocumentTypeRule calls this
     * lazily, so it reads the nationality at validation time rather than at bind time.
     */
    private fun isTurkishCitizen(): Boolean {
        return model.apisInformation.nationality.code == "TR"
    }

    /**
     * Also called lazily by DocumentTypeRule and maps the second element of the selected document
     * type pair through fromCode.
     */
    private fun getDocumentType(): DocumentTypeRule.DocumentType {
        return DocumentTypeRule.DocumentType.fromCode(model.apisInformation.documentType.getSecond())
    }

    /**
     * Hides member points and calls listener.onDone; bindTextChanges calls it on every text change
     * and onDateChanged calls it on a new birth date.
     */
    fun resetErrors() {
        view.setMemberPointsVisible(false)
        listener.onDone()
    }

    /**
     * Each APIS field validator is created inline and added straight to the group, so calling this
     * twice would register a second set, since no reference is kept for removal.
     */
    fun bindApisValidators(viewHolderApis: PassengerInfoItemApisViewHolder) {
        validationGroup.addValidator(InputValidation(viewHolderApis.viewNationality).addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nationalityValidation_missingType_errorMessage))))
        validationGroup.addValidator(InputValidation(viewHolderApis.viewDocType).addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_documentTypeValidation_missingType_errorMessage))))
        validationGroup.addValidator(InputValidation(viewHolderApis.viewDocPlace).addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_countryValidation_missingType_errorMessage))))
        // Needs at least 2 characters, then applies the type-specific rule using the live
        // citizenship and document type from the model.
        validationGroup.addValidator(InputValidation(viewHolderApis.viewDocNumber)
                .addRule(MinLengthRule(
                        LocalizedStrings.getString(R.string.passengerInformation_documentNumberValidation_missingChar_errorMessage), 2
                ))
                .addRule(DocumentTypeRule({ isTurkishCitizen() }, { getDocumentType() })))
        // Both rules on the expiry date share one message, so a missing date and an out-of-range
        // date show the same text; the range uses 0 and the negated resource integer, with no
        // anchor dates.
        validationGroup.addValidator(
                DateSelectionValidation(viewHolderApis.viewLastEffectiveDate)
                        .addRule(DateValidityRule(LocalizedStrings.getString(R.string.passengerInformation_apisArea_lastEffectiveDate_invalidDate_message)))
                        .addRule(
                                DateRangeValidationRule(
                                        LocalizedStrings.getString(R.string.passengerInformation_apisArea_lastEffectiveDate_invalidDate_message),
                                        null,
                                        null,
                                        0,
                                        -ResourceUtils.getIntValue(R.integer.passenger_info_document_last_effective_date),
                                        true
                                )
                        )
        )
    }

    fun validateBirthDate() {
        validationGroup.addValidator(birthDateValidator)
    }

    /**
     * Only adults and soldiers must pick a gender; for children and infants the radio group is not
     * validated.
     */
    private fun bindGenderValidator() {
        if (model.isAdultOrSoldier()) {
            validationGroup.addValidator(
                    RadioGroupErrorValidation(
                            binding.genderErrorText, radioButtons = arrayListOf(
                            binding.maleRadioButton,
                            binding.femaleRadioButton
                    )
                    )
            )
        }
    }

    /**
     * HES fields are validated only when the model reports the HES gender as known; the same
     * condition gates the HES text watcher in bindListeners.
     */
    private fun bindHesFilter() {
        if (model.isHesGenderKnown()) {
            val hesCodeEditText = binding.hesCodeView.hesCodeInputArea.editText
            // Array.plus returns a new array with AllCaps appended, so any filters already set on
            // the field are kept.
            hesCodeEditText.filters = hesCodeEditText.filters.plus(InputFilter.AllCaps())
            validationGroup.addValidator(hesCodeValidator)
            validationGroup.addValidator(documentNumberValidator)
        }
    }

    private fun bindFocusChanges() {
        val nameChanges = FocusObservableFactory.create(binding.nameInput.editText)
        val surnameChanges = FocusObservableFactory.create(binding.surnameInput.editText)
        val areaCodeChanges = FocusObservableFactory.create(binding.phoneInput.editTextAreaCode)
        val phoneNumberChanges = FocusObservableFactory.create(binding.phoneInput.editTextPhoneNumber)


        // The four focus streams of name, surname, area code and number are chained and subscribed
        // into disposables; each emission that reaches the callback runs notifyIfValid.
        disposables.d(
                nameChanges
                        .u(surnameChanges)
                        .u(areaCodeChanges)
                        .u(phoneNumberChanges)
                        .g(1000L, TimeUnit.MILLISECONDS)
                        .v(ra0.a_2.a())
                        .A {
                            notifyIfValid()
                        }
        )

    }

    private fun bindTextChanges() {
        val nameChanges = lk.d_2.b(binding.nameInput.editText)
        val surnameChanges = lk.d_2.b(binding.surnameInput.editText)
        val areaCodeChanges = lk.d_2.b(binding.phoneInput.editTextAreaCode)
        val phoneNumberChanges = lk.d_2.b(binding.phoneInput.editTextPhoneNumber)


        // Same four fields as bindFocusChanges, but text edits lead to resetErrors; this is
        // subscribed only for non-infants.
        disposables.d(
                nameChanges
                        .u(surnameChanges)
                        .u(areaCodeChanges)
                        .u(phoneNumberChanges)
                        .v(ra0.a_2.a())
                        .A {
                            resetErrors()
                        }
        )

    }

    /**
     * The view is compared by reference, because the birth date view and the APIS expiry view both
     * report through this one listener.
     */
    override fun onDateChanged(dateSelectionView: PGSDateSelectionView, dateWrapper: DateWrapper) {
        if (dateSelectionView == binding.birthDateView) {
            // Guards against repeated callbacks with an unchanged date, so listeners and the APIS
            // model are not updated twice for one selection.
            if (DateUtils2.isSameDate(dateWrapper, selectedBirthDate)) return

            // Keeps a copy rather than the passed wrapper, so the stored date is its own object.
            selectedBirthDate = dateWrapper.copy()
            resetErrors()
            notifyIfValid()
            view.updateObnoLioButton()

            // Birth date goes into the APIS current model when one exists; with a null apisInfo or
            // currentModel, the assignment is skipped but updateVisibility still runs.
            view.getViewHolderApis().apisInfo?.currentModel?.birthDate = dateWrapper
            view.getViewHolderApis().updateVisibility()
        } else if (dateSelectionView == view.getViewHolderApis().viewLastEffectiveDate) {
            view.getViewHolderApis().apisInfo?.currentModel?.documentExpireDate = dateWrapper
            view.getViewHolderApis().updateVisibility()
        }
    }

    /**
     * Infants get no phone validator; for others, the active one is chosen by the toggle state at
     * construction time.
     */
    private fun bindPhoneValidator() {
        if (!model.isInfant()) {
            validationGroup.addValidator(getActivePhoneValidator())
        }
    }

    /**
     * Only infants need a responsible person, and its MinLengthRule has no explicit length.
     */
    private fun bindResponsiblePerson() {
        if (model.isInfant()) {
            validationGroup.addValidator(InputValidation(binding.responsiblePersonView)
                    .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_infantValidation_missingAdult_errorMessage))))
        }
    }

    /**
     * Called last in init, after all construction-time validators are in validationGroup.
     */
    private fun bindListeners() {
        binding.nameInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val name = editable?.toString() ?: ""
                notifyNameState()
                view.updateObnoLioButton()
                view.getViewHolderApis().apisInfo?.currentModel?.name = name
                view.getViewHolderApis().updateVisibility()

            }
        })
        binding.surnameInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val surname = editable?.toString() ?: ""
                notifyNameState()
                view.updateObnoLioButton()
                view.getViewHolderApis().apisInfo?.currentModel?.surname = surname
                view.getViewHolderApis().updateVisibility()
            }
        })
        // An infant's birth date is listened to only when APIS is needed, while every non-infant
        // always has this listener.
        if (!model.isInfant() || model.apisNeeded) {
            binding.birthDateView.addListener(this)
        }
        // All three phone parts revalidate the active phone validator with errors shown, so typing
        // into any of them refreshes the phone error at once.
        if (!model.isInfant()) {
            binding.phoneInput.editTextCountryCode.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    view.updateObnoLioButton()
                    refreshPhoneValidity()
                }
            })
            binding.phoneInput.editTextAreaCode.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    view.updateObnoLioButton()
                    refreshPhoneValidity()
                }
            })
            binding.phoneInput.editTextPhoneNumber.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    view.updateObnoLioButton()
                    refreshPhoneValidity()
                }
            })
        }
        if (model.isTcknRequired) {
            binding.tcknInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    // TCKN edits refresh the button only while the TCKN validator is enabled,
                    // which setTurkishCitizen controls.
                    if (tcknValidator.enabled) {
                        view.updateObnoLioButton()
                    }
                }
            })
        }
        // Registers this presenter as the expiry date listener and mirrors the document number
        // text into the APIS model on every change.
        if (model.apisNeeded) {
            view.getViewHolderApis().viewLastEffectiveDate.addListener(this)
            view.getViewHolderApis().viewDocNumber.editText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    val value = editable?.toString() ?: ""
                    view.getViewHolderApis().apisInfo?.currentModel?.documentNumber = value
                    view.getViewHolderApis().updateVisibility()
                }
            })
        }
        if (model.isHesGenderKnown()) {
            binding.hesCodeView.hesCodeInputArea.editText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    view.updateObnoLioButton()
                }
            })
        }
        // The debounced-style streams are wired only for non-infants, matching the fields that
        // infants do not validate.
        if (!model.isInfant()) {
            bindTextChanges()
            bindFocusChanges()
        }
        // Every value from the group's validityObservable is forwarded to onValidityChanged, which
        // reports it to listener twice.
        disposables.d(
                validationGroup.validityObservable
                        .A { state ->
                            onValidityChanged(state)
                        }
        )
        // Email edits only refresh the button; email validity itself is checked when
        // setRequiredCountry adds emailValidator to the group.
        emailInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                view.updateObnoLioButton()
            }
        })
    }

    /**
     * Reports the same state through both callbacks, validated and updated, in that order.
     */
    private fun onValidityChanged(state: Boolean) {
        listener.onModelValidated(model, state)
        listener.onModelUpdated(model, state)
    }

    private fun validateName() {
        validationGroup.addValidator(nameValidator)
    }

    private fun validateSurname() {
        validationGroup.addValidator(surnameValidator)
    }

    /**
     * Builds a fresh HES input wrapper on each call, so the result does not depend on whether
     * hesCodeValidator is in the group.
     */
    fun isHesCodeValid(): Boolean {
        return HesCodeInputBuilder().buildHesCodeInput(binding.hesCodeView.hesCodeInputArea).isValid()
    }

    /**
     * With showError false the group is checked without showing messages; the methods below use
     * this for silent checks.
     */
    fun isValid(showError: Boolean): Boolean {
        return validationGroup.isValid(showError)
    }

    /**
     * Checks only name, surname and birth date, without showing errors; phone, gender and APIS
     * fields are ignored.
     */
    fun isPersonalInfoValid(): Boolean {
        return BooleanUtils.allTrue(nameValidator.isValid(false), surnameValidator.isValid(false), birthDateValidator.isValid(false))
    }

    /**
     * Returns a dialog model when name or surname is unfit for saving as a contact, or null when
     * both are fine. An empty field is checked first, so "" with "Smith" gives the mandatory
     * message, while "Al" with "B" gives the invalid message because "B" is shorter than 2.
     */
    fun getSavedContactsError(): InformationDialogUiModel? {
        val nameText = binding.nameInput.editText
        val surnameText = binding.surnameInput.editText

        if (nameText.isEmpty() || surnameText.isEmpty()) {
            return InformationDialogUiModel(
                LocalizedStrings.getString(R.string.passengerInformation_savedContacts_invalid_title),
                R.string.passengerInformation_savedContacts_nameSurnameMandatory_errorMessage
            )
        } else if (nameText.length() < 2 || surnameText.length() < 2) {
            return InformationDialogUiModel(
                LocalizedStrings.getString(R.string.passengerInformation_savedContacts_invalid_title),
                R.string.passengerInformation_savedContacts_nameSurnameInvalid_errorMessage
            )
        }
        return null
    }

    /**
     * Like isPersonalInfoValid, plus the phone check of whichever phone validator is active now.
     */
    private fun isContactValid(): Boolean {
        return BooleanUtils.allTrue(nameValidator.isValid(false), surnameValidator.isValid(false), birthDateValidator.isValid(false), getActivePhoneValidator().isPhoneNumberValid())
    }

    /**
     * Hides the gender error text, then publishes the silent group validity and refreshes the
     * button.
     */
    fun showGenderError() {
        binding.genderErrorText.setVisibility(false)
        validationGroup.validitySubject.onNext(isValid(false))
        view.updateObnoLioButton()
    }

    /**
     * Infants never report contact validity, so onContactInfoValid fires only for other passengers
     * whose contact fields all pass.
     */
    private fun notifyIfValid() {
        if (!model.isInfant() && isContactValid()) {
            listener.onContactInfoValid()
        }
    }

    /**
     * Picks the HES validator from two flags: visible and checked use the strict one, visible and
     * not checked use the foreigner one. When not visible, only the validator of the current
     * checked state is removed; the other may stay in the group, but the enabled flags below turn
     * both off.
     */
    fun updateDocumentValidators(visible: Boolean, checked: Boolean) {
        if (visible && checked) {
            validationGroup.addValidator(hesCodeValidator)
            validationGroup.removeValidator(foreignerHesCodeValidator)
        } else if (visible && !checked) {
            validationGroup.addValidator(foreignerHesCodeValidator)
            validationGroup.removeValidator(hesCodeValidator)
        } else if (!visible && checked) {
            validationGroup.removeValidator(hesCodeValidator)
        } else {
            validationGroup.removeValidator(foreignerHesCodeValidator)
        }

        // Enabled flags are set after the add and remove calls, so exactly one HES validator is
        // enabled when visible and none when hidden.
        foreignerHesCodeValidator.enabled = visible && !checked
        hesCodeValidator.enabled = visible && checked
        // Republishes the silent result so subscribers see the new validator set without an edit.
        validationGroup.validitySubject.onNext(isValid(false))
        view.updateObnoLioButton()
    }

    /**
     * The name and surname checks are repeated inside isValid(false), so the whole group must pass
     * before onModelValidated receives true.
     */
    private fun notifyNameState() {
        listener.onModelValidated(model, nameValidator.isValid(false) && surnameValidator.isValid(false) && isValid(false))
    }

    /**
     * Sets whether the contact phone is required on both the view and the model.
     */
    fun setRequiredCountry(visible: Boolean) {
        binding.phoneInput.required = visible
        model.phoneRequired = visible
        // Both phone validators are removed before the active one is re-added, so the one
        // getActivePhoneValidator picks now is the one registered. Email is required only while
        // visible is true.
        validationGroup.removeValidator(contactPhoneValidator)
        validationGroup.removeValidator(apisPhoneValidator)
        validationGroup.removeValidator(emailValidator)
        validationGroup.addValidator(getActivePhoneValidator())
        if (visible) {
            validationGroup.addValidator(emailValidator)
        } else {
            validationGroup.removeValidator(emailValidator)
        }
        refreshPhoneValidity()
    }

    /**
     * Adds or removes the TCKN validator and keeps its enabled flag in step, which also gates the
     * TCKN text watcher.
     */
    fun setTurkishCitizen(turkishCitizenChecked: Boolean) {
        if (turkishCitizenChecked) {
            validationGroup.addValidator(tcknValidator)
        } else {
            validationGroup.removeValidator(tcknValidator)
        }

        tcknValidator.enabled = turkishCitizenChecked
        validationGroup.validitySubject.onNext(isValid(false))
        view.updateObnoLioButton()

    }

    /**
     * Removes the entry from the list and the group together; an index outside the list makes
     * ArrayList.removeAt throw IndexOutOfBoundsException.
     */
    fun removePhoneValidator(index: Int) {
        validationGroup.removeValidator(phoneNumberViews.removeAt(index))
    }

    fun setEnabled(enabled: Boolean) {
        validationGroup.validationEnabled = enabled
    }

    /**
     * Lets the host set the baseline that onDateChanged compares against, so a later callback with
     * the same date is ignored.
     */
    fun setSelectedBirthDate(selectedBirthDate: DateWrapper?) {
        this.selectedBirthDate = selectedBirthDate
    }

    /**
     * Shown as the error action of both HES validators, anchored on the HES information icon and
     * dismissed on touch.
     */
    fun showHesTooltipDialog() {
        TooltipHelper.Builder(binding.hesCodeView.hesInformationIcon)
                .setText(LocalizedStrings.getString(R.string.passengerInformationScreen_hesCode_tooltip_message))
                .setStyle(R.style.PGSTooltip_Gray)
                .setGravity(nb0.e_2.e_3.TOP)
                .setShowArrow(true)
                .setDismissOnTouch()
                .build()
                .show()
    }

    /**
     * Shows the active phone validator's error now, then publishes the group's silent validity.
     */
    private fun refreshPhoneValidity() {
        getActivePhoneValidator().isValid(true)
        validationGroup.validitySubject.onNext(isValid(false))
    }

    /**
     * Each extra phone view gets its own validator, kept both in phoneNumberViews and in the
     * group, so the two stay index-aligned for removePhoneValidator.
     */
    fun addPhoneValidator(phoneNumberView: PGSPhoneNumberViewV2) {
        val phoneNumberValidation = createPhoneValidator(phoneNumberView)
        phoneNumberViews.add(phoneNumberValidation)
        validationGroup.addValidator(phoneNumberValidation)
    }

    fun dispose() {
        disposables.e()
    }

    /**
     * Removes every extra phone validator from the group before emptying the list, then
     * republishes validity.
     */
    fun clearPhoneValidators() {
        for (validator in phoneNumberViews) {
            validationGroup.removeValidator(validator)
        }
        phoneNumberViews.clear()
        validationGroup.validitySubject.onNext(isValid(false))
    }

    /**
     * Uses only the invalid-number message, like apisPhoneValidator, and leaves validateWhenEmpty
     * at its default.
     */
    fun createPhoneValidator(phoneNumberView: PGSPhoneNumberViewV2): PhoneNumberValidation2 {
        return PhoneNumberValidation2(phoneNumberView, LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage))
    }

    /**
     * With toggleButtonActivated true, contactPhoneValidator is returned; otherwise
     * apisPhoneValidator is returned. The toggle is read on each call, so the result follows the
     * model's current state.
     */
    fun getActivePhoneValidator(): PhoneNumberValidation2 {
        return if (model.toggleButtonActivated) contactPhoneValidator else apisPhoneValidator
    }

    /**
     * Returns the group's first error view, which may be null.
     */
    fun getViewHolderView(): View? {
        return validationGroup.firstErrorView
    }
}
