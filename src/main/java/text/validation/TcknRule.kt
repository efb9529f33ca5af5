/*
 * Passes when TckValidator accepts the input, with null checked as empty text, and the input is
 * not one specific number that is rejected outright.
 */
package text.validation

import app.cards2.TckValidator
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

class TcknRule(
    private val errorText: String = LocalizedStrings.getString(R.string.passengerInformation_nationalityValidation_invalidTCKN_errorMessage)
) : ValidationRule {

    override fun isValid(input: String?): Boolean =
        TckValidator.isValid(input.orEmpty()) && input != "10000000146"


    override fun getErrorText() = errorText
}
