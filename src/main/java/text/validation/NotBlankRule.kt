/*
 * Passes when the input contains any non-whitespace character; blank text such as "  " fails, and
 * null reaches BooleanUtils.isTrue as null.
 */
package text.validation

import androidx.annotation.StringRes
import app.localization.LocalizedStrings
import app.util4.BooleanUtils

open class NotBlankRule(
    private val errorText: String
) : ValidationRule {

    constructor(@StringRes errorStringRes: Int) : this(LocalizedStrings.getString(errorStringRes))

    override fun isValid(input: String?) =
        BooleanUtils.isTrue(input?.let { it.isNotBlank() })

    override fun getErrorText() = errorText
}
