/*
 * Passes only when the input is non-null and conditionalCheck returns true; the text's content is
 * never inspected.
 */
package text.validation

import androidx.annotation.StringRes
import app.localization.LocalizedStrings

class ConditionalValidationRule(
    private val errorText: String,
    private val conditionalCheck: () -> Boolean,
) : ValidationRule {

    constructor(@StringRes errorStringRes: Int, conditionalCheck: () -> Boolean) : this(
        LocalizedStrings.getString(errorStringRes),
        conditionalCheck
    )

    override fun isValid(input: String?): Boolean {
        // conditionalCheck runs again on every call, and only for non-null input.
        return input != null && conditionalCheck()
    }

    override fun getErrorText() = errorText
}
