/*
 * Validates a recipient form with four inputs: name, surname, phone number and point amount. Each
 * field wrapper is built with its rules when the form is constructed. The init block then clears
 * the shared FormValidator and registers the four wrappers, so the controller holds only these.
 * revalidate runs every registered validator, and validateAll asks the controller whether the
 * whole form is valid, showing errors by default.
 */
package calnezo

import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.ui.binding.CalneZoRecipientInfoBinding
import app.validation.PhoneNumberValidation2
import app.validation.TextInputValidation
import com.renbefen.pegasus.R
import login.validation.FormValidator
import text.validation.ConditionalValidationRule
import text.validation.MinLengthRule
import text.validation.NotBlankRule

class CalneZoRecipientForm(
    private val binding: CalneZoRecipientInfoBinding,
    private val validationController: FormValidator = FormValidator()
) {

    companion object

    private val nameField = TextInputValidation(binding.nameInput).addRule(
        MinLengthRule(
            LocalizedStrings.getString(R.string.general_nameValidation_missingChar_errorMessage),
            ResourceUtils.instance.getIntValue(R.integer.general_name_min_length)
        )
    )

    private val surnameField = TextInputValidation(binding.surnameInput).addRule(
        MinLengthRule(
            LocalizedStrings.getString(R.string.general_nameValidation_missingChar_errorMessage),
            ResourceUtils.instance.getIntValue(R.integer.general_name_min_length)
        )
    )

    private val phoneNumberField = PhoneNumberValidation2(
        view = binding.phoneNumberInput,
        errorStringRes = R.string.general_phoneNumberValidation_invalidPhoneNumber_errorMessage
    )

    /**
     * Rules are added in order, not blank first and then the leading-zero check, which reads the
     * live input text; for example "05" fails, "50" passes and "" fails only the blank rule.
     */
    private val pointAmountField = TextInputValidation(binding.pointAmountInput).addRule(
        NotBlankRule(R.string.pegasusPlus_calneZo_recipientInformation_pointAmount_empty_errorMessage)
    ).addRule(
        ConditionalValidationRule(
            R.string.pegasusPlus_calneZo_recipientInformation_pointAmount_initialCharZero_errorMessage,
            ::isPointAmountNotStartingWithZero
        )
    )

    init {
        // Clearing first matters when a controller is passed in and reused, otherwise validators
        // registered earlier would still be checked alongside these.
        validationController.clearAll()
        attachValidators()
    }

    fun revalidate() {
        validationController.validateAll()
    }

    private fun attachValidators() {
        validationController.addValidator(nameField)
        validationController.addValidator(surnameField)
        validationController.addValidator(phoneNumberField)
        validationController.addValidator(pointAmountField)
    }

    /**
     * Empty text does not start with '0', so it returns true and leaves the empty case to
     * NotBlankRule.
     */
    private fun isPointAmountNotStartingWithZero() =
        binding.pointAmountInput.text.startsWith('0').not()

    fun validateAll(showError: Boolean = true): Boolean = validationController.isValid(showError)
}
