/*
 * Passes when the input is non-blank and fully matches Android's Patterns.EMAIL_ADDRESS; null is
 * treated as empty and so fails. The secondary constructor resolves a string resource.
 */
package text.validation

import android.util.Patterns
import androidx.annotation.StringRes
import app.localization.LocalizedStrings

class EmailValidationRule(
    private val errorText: String
) : ValidationRule {

    constructor(@StringRes errorStringRes: Int) : this(LocalizedStrings.getString(errorStringRes))

    private val emailPattern = Patterns.EMAIL_ADDRESS

    override fun isValid(input: String?): Boolean {
        val email = input ?: ""
        return email.isNotBlank() && emailPattern.matcher(email).matches()
    }

    override fun getErrorText() = errorText
}
