package text.validation

import app.util4.BooleanUtils
import app.util4.isNumeric

open class TextCheckRule(
    private val errorText: String
) : ValidationRule {
    /**
     * Passes only when isNumeric accepts the text. Null fails.
     */
    override fun isValid(input: String?) =
        BooleanUtils.isTrue(input?.isNumeric())

    override fun getErrorText() = errorText
}
