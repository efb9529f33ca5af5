/*
 * Passes text made only of ASCII letters, digits and the listed symbols; empty text passes because
 * of the * quantifier.
 */
package text.validation

import app.util4.BooleanUtils

class AllowedCharactersRule(
    private val errorText: String
) : ValidationRule {

    private val allowedPattern = "^[a-zA-Z0-9().?\\-#!@\$*%^&]*$".toRegex()
    override fun isValid(input: String?) =
        BooleanUtils.isTrue(input?.matches(allowedPattern))

    override fun getErrorText() = errorText
}
