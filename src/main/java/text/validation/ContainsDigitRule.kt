/*
 * Passes when the input contains at least one ASCII digit anywhere, found by a start-anchored
 * zero-width lookahead.
 */
package text.validation

import app.util4.BooleanUtils

class ContainsDigitRule(private val errorText: String) : ValidationRule {

    private val digitPattern: String = "^(?=.*[0-9])"
    private val digitRegex = digitPattern.toRegex()

    override fun isValid(input: String?) =
        BooleanUtils.isTrue(input?.contains(digitRegex))

    override fun getErrorText() = errorText
}
