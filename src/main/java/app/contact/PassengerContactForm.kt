/*
 * Validates the contact person's form with one FormValidator. It covers the name, surname, email,
 * a main phone, any extra phone views and, when the HES area is available, a HES consent checkbox.
 * Building the object registers every validator and text watcher, so the form is live as soon as
 * it is constructed. Each edit revalidates the form without showing errors and reports the result
 * to PassengerFormListener.onNameValidChanged. Most edits also ask ContactInfoView to refresh its
 * smart contact state. Extra phone validators live in a list kept parallel to the validator, so
 * they can be removed by index.
 */
package app.contact

import android.os.Handler
import android.text.Editable
import android.view.View
import animation.isVisible
import animation.setVisible
import app.ui.binding.ContactInfoItemDetailBinding
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import app.dialog.InformationDialogUIModel as InformationDialogUiModel
import login.validation.FormValidator
import app.flow2.ResourceUtils
import app.flow2.SimpleTextWatcher
import app.localization.LocalizedStrings
import sa0.a_2
import text.validation.EmailValidationRule
import text.validation.MinLengthRule
import app.util4.isTrue
import app.validation.CheckBoxValidation
import app.validation.PhoneNumberValidation2
import app.validation.TextInputValidation

class PassengerContactForm(
    private val hesAreaAvailable: Boolean,
    private val view: ContactInfoView,
    private val binding: ContactInfoItemDetailBinding,
    private val listener: PassengerFormListener
) {

    fun clearSubscriptions() {
        disposables.e()
    }

    /**
     * Only the phone validators added through addPhoneValidation are removed. The main phone
     * validator from addPhoneNumberValidation is not in phoneValidations, so it stays registered.
     */
    fun clearPhoneValidations() {
        phoneValidations.forEach { validator.removeValidator(it) }

        phoneValidations.clear()
    }

    /**
     * This stays null when hesAreaAvailable is false. The HES consent methods below then do
     * nothing.
     */
    private var hesConsentCheckBox: CheckBoxValidation? = null

    private val disposables = a_2()
    /**
     * Holds the extra phone validators in the order their views were added.
     * removePhoneValidationAt relies on that order matching the caller's indexes.
     */
    private val phoneValidations = arrayListOf<PhoneNumberValidation2>()
    private val validator = FormValidator()

    /**
     * The minimum length comes from an integer resource. The surname validator uses the same
     * resource and the same error message.
     */
    private val nameValidator = TextInputValidation(binding.nameInput)
        .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage), ResourceUtils.getIntValue(R.integer.passenger_info_name_min_length)))

    private val surnameValidator = TextInputValidation(binding.surnameInput)
        .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage), ResourceUtils.getIntValue(R.integer.passenger_info_name_min_length)))

    /**
     * This init block must stay below the property declarations. Kotlin runs initializers from top
     * to bottom, so placed earlier it would use validator and the name validators before they
     * exist.
     */
    init {
        validator.clearAll()

        addNameValidation()

        addSurnameValidation()

        addEmailValidation()

        addPhoneNumberValidation()

        setupHesConsent(hesAreaAvailable)

        bindTextWatchers()
    }

    private fun bindTextWatchers() {
        binding.nameInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener.onNameValidChanged(validateForm(false))
            }
        })

        binding.surnameInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener.onNameValidChanged(validateForm(false))
            }
        })

        // SMART CONTACT
        binding.nameInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener.onNameValidChanged(validateForm(false))
                view.updateObnoLioState()
            }
        })

        binding.surnameInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener.onNameValidChanged(validateForm(false))
                view.updateObnoLioState()
            }
        })

        // Phone and email edits report the form's validity too, and refresh the smart contact state.
        binding.phoneInput.editTextCountryCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener.onNameValidChanged(validateForm(false))
                view.updateObnoLioState()
            }
        })

        binding.phoneInput.editTextAreaCode.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener.onNameValidChanged(validateForm(false))
                view.updateObnoLioState()
            }
        })

        binding.phoneInput.editTextPhoneNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener.onNameValidChanged(validateForm(false))
                view.updateObnoLioState()
            }
        })

        binding.emailInput.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                listener.onNameValidChanged(validateForm(false))
                view.updateObnoLioState()
            }
        })

        // validator.validityObservable is given onHesConsentChanged, and the returned value is
        // handed to disposables; clearSubscriptions later calls e on that same holder.
        disposables.d(validator.validityObservable.A(this::onHesConsentChanged))
    }

    /**
     * When shown, the consent validator is added only if it is absent, so repeated calls never
     * register it twice. When hidden, it is removed, so an unchecked box no longer makes the form
     * invalid.
     */
    fun updateHesConsentVisibility(visible: Boolean) {
        if (visible) {
            hesConsentCheckBox?.let {
                if (!validator.containsValidator(it)) {
                    validator.addValidator(it)
                }
            }
        } else {
            hesConsentCheckBox?.let {
                validator.removeValidator(it)
            }
        }
    }

    private fun setupHesConsent(hesAreaAvailable: Boolean) {
        if (!hesAreaAvailable) {
            return
        }

        val hesConsentCheckBox = binding.hesCodeView.hesConsentCheckBox
        val hesConsentArea = binding.hesCodeView.hesConsentArea

        // The lambda passed to CheckBoxValidation schedules the consent tooltip.
        this.hesConsentCheckBox = CheckBoxValidation(hesConsentCheckBox) {
            scheduleCheckboxScroll(hesConsentCheckBox)
        }.apply {
            // The checkbox starts visible only if the consent area is visible at setup time.
            hesConsentCheckBox.setVisible(hesConsentArea.isVisible())
        }

        // The property was assigned just above, so the non-null assertion cannot throw here.
        validator.addValidator(this.hesConsentCheckBox!!)
    }

    /**
     * The flag is forwarded unchanged to onHesValidChanged.
     */
    private fun onHesConsentChanged(hesConsentGranted: Boolean) {
        listener.onHesValidChanged(hesConsentGranted)
    }

    /**
     * The tooltip is shown only when the first invalid view is the checkbox itself. Example: if
     * the name is also invalid, firstErrorView is the name input and nothing is posted. When the
     * first error view is visible, the delay is 850 ms instead of 100 ms.
     */
    private fun scheduleCheckboxScroll(checkBox: PGSCheckBox) {
        val focusedView = getFocusedView()

        val delay = if (focusedView?.isVisible().isTrue()) 850L else 100L

        if (getFocusedView() == checkBox) {
            Handler().postDelayed({ showHesTooltip(checkBox) }, delay)
        }
    }

    private fun showHesTooltip(checkBox: PGSCheckBox) {
        TooltipHelper.showSimpleTooltip(
            checkBox,
            LocalizedStrings.getString(R.string.general_hesCheckbox_warning_label),
            R.style.PGSTooltip_Gray
        )
    }

    /**
     * Returns a dialog model describing the first problem found, or null when both fields are
     * acceptable. Emptiness is checked before length, and the length limit here is a fixed 2
     * rather than the resource value. A one-character name next to a longer surname yields the
     * nameSurnameInvalid message.
     */
    fun validateNameSurname(): InformationDialogUiModel? {
        if (binding.nameInput.editText.isEmpty() || binding.surnameInput.editText.isEmpty()) {
            return InformationDialogUiModel(
                LocalizedStrings.getString(R.string.passengerInformation_savedContacts_invalid_title),
                R.string.passengerInformation_savedContacts_nameSurnameMandatory_errorMessage
            )
        } else if (binding.nameInput.editText.length() < 2 || binding.surnameInput.editText.length() < 2) {
            return InformationDialogUiModel(
                LocalizedStrings.getString(R.string.passengerInformation_savedContacts_invalid_title),
                R.string.passengerInformation_savedContacts_nameSurnameInvalid_errorMessage
            )
        }

        return null
    }

    private fun addNameValidation() {
        validator.addValidator(nameValidator)
    }

    private fun addSurnameValidation() {
        validator.addValidator(surnameValidator)
    }

    private fun addEmailValidation() {
        validator.addValidator(TextInputValidation(binding.emailInput)
            .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_emailValidation_missingEmail_errorMessage)))
            .addRule(EmailValidationRule(LocalizedStrings.getString(R.string.passengerInformation_emailValidation_invalidEmail_errorMessage)))
        )
    }

    private fun addPhoneNumberValidation() {
        validator.addValidator(createPhoneValidation(binding.phoneInput))
    }

    /**
     * The new validator goes both into phoneValidations and into the form validator, which keeps
     * the two in step for removal by index.
     */
    fun addPhoneValidation(phoneNumberView: PGSPhoneNumberViewV2) {
        with(createPhoneValidation(phoneNumberView)) {
            phoneValidations.add(this)
            validator.addValidator(this)
        }
    }

    fun removePhoneValidationAt(index: Int) {
        // ArrayList.removeAt throws for an out-of-range index before the form validator is
        // touched.
        val removed = phoneValidations.removeAt(index)
        validator.removeValidator(removed)
    }

    fun validateForm(showError: Boolean): Boolean {
        // The text watchers pass false, so validation while typing updates the validity report
        // without showing error messages.
        return validator.isValid(showError)
    }

    fun getFocusedView(): View? {
        // This returns the first view that failed validation, not the view that currently holds
        // input focus.
        return validator.firstErrorView
    }

    fun setValidationEnabled(enabled: Boolean) {
        validator.validationEnabled = enabled
    }

    private fun createPhoneValidation(view: PGSPhoneNumberViewV2): PhoneNumberValidation2 {
        // Every phone view, the main one and any extra ones, shares the same invalid-number
        // message.
        return PhoneNumberValidation2(
            view,
            LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage)
        )
    }
}
