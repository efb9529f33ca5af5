/*
 * Validates the recipient form of the gift card contact step, with rules bound to the views of the
 * given view holder. It applies the same name, surname, phone number and email rules as the buyer
 * validator but has no identity-number check. Construction clears any earlier validators before
 * registering the new ones, so each instance carries exactly this rule set.
 */
package app.giftcard2

import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.validation.InputValidation
import app.validation.PhoneNumberValidation
import com.lorberix.mea.pegasus.ui.giftcard.selection.contact.GiftCardContactToViewHolder
import com.renbefen.pegasus.R
import login.validation.FormValidator
import text.validation.EmailValidationRule
import text.validation.MinLengthRule

class GiftCardContactToValidator(val viewHolder: GiftCardContactToViewHolder): FormValidator() {
    init {
        clearAll()
        applyValidators()
    }

    /**
     * Name and surname use the same minimum length, read from the shared integer resource.
     */
    private fun applyValidators() {
        val resourceUtils = ResourceUtils

        addValidatorWithoutDistinctUntilChanged(
            InputValidation(viewHolder.inputViewName)
                .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage), resourceUtils.getIntValue(R.integer.passenger_info_name_min_length))))

        addValidatorWithoutDistinctUntilChanged(InputValidation(viewHolder.inputViewSurname)
            .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nameValidation_missingChar_errorMessage), resourceUtils.getIntValue(R.integer.passenger_info_name_min_length))))

        addValidatorWithoutDistinctUntilChanged(PhoneNumberValidation(viewHolder.phoneNumberView,
                LocalizedStrings.getString(R.string.passengerInformation_phoneNumberValidation_invalidPhoneNumber_errorMessage)))

        addValidatorWithoutDistinctUntilChanged(InputValidation(viewHolder.inputViewEmail)
            .addRule(EmailValidationRule(LocalizedStrings.getString(R.string.passengerInformation_emailValidation_invalidEmail_errorMessage))))
    }
}
