/*
 * Passes when the input is non-null and at least getMinLength() characters long, which is 1 by
 * default, so empty text fails. Subclasses may override getMinLength, and isValid reads it on each
 * call.
 */
package text.validation

import androidx.annotation.StringRes
import app.localization.LocalizedStrings

open class MinLengthRule(
    private val errorText: String = "",
    private var minLength: Int = 1
) : ValidationRule {

    constructor(@StringRes errorStringRes: Int, minLength: Int = 1) :
            this(LocalizedStrings.getString(errorStringRes), minLength)

    override fun isValid(input: String?) =
        input != null && input.length >= getMinLength()

    override fun getErrorText() = errorText

    open fun getMinLength(): Int = minLength
}
