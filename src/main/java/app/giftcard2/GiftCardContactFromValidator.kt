/*
 * Validates the buyer form of the gift card contact step, with each rule bound to an input view in
 * the given view holder. On construction it clears any existing validators and then registers
 * checks for name, surname, phone number, email and Turkish identity number. Minimum name lengths
 * come from an integer resource, and error texts come from localized strings. The identity-number
 * validation is kept as a property so it stays reachable outside the registration step.
 */
package app.giftcard2

import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.validation.InputValidation
import app.validation.PhoneNumberValidation
import com.lorberix.mea.pegasus.ui.giftcard.selection.contact.GiftCardContactFromViewHolder
import com.renbefen.pegasus.R
import login.validation.FormValidator
import text.validation.EmailValidationRule
import text.validation.MinLengthRule
import text.validation.TcknRule

class GiftCardContactFromValidator(val viewHolder: GiftCardContactFromViewHolder): FormValidator() {
    /**
     * This initializer runs before the init block, because Kotlin runs property initializers and
     * init blocks in declaration order. That order is what lets applyValidators register this
     * validation.
     */
    val nationalityValidation = InputValidation(viewHolder.inputViewSsn).addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nationalityValidation_missingTCKN_errorMessage))).addRule(TcknRule())

    /**
     * Clearing first means the form starts with only the rules registered below.
     */
    init {
        clearAll()
        applyValidators()
    }

    /**
     * Name and surname share one minimum-length resource and one error message.
     */
    fun applyValidators() {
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

        addValidatorWithoutDistinctUntilChanged(nationalityValidation)
    }
}
