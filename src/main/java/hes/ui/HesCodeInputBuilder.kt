/*
 * Wraps an input view in a validation that skips empty input and starts with listening off. It
 * then adds an optional phone number rule that carries a localized validation message.
 */
package hes.ui

import app.localization.LocalizedStrings
import app.validation.InputValidation
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.renbefen.pegasus.R
import text.validation.OptionalPhoneNumberRule

class HesCodeInputBuilder {
    fun buildHesCodeInput(inputView: PGSInputView): InputValidation {
        return InputValidation(inputView).apply {
            this.validateWhenEmpty = false
            this.listening = false
        }.addRule(OptionalPhoneNumberRule(LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_hesCodeValidation_text)))
    }
}
