/*
 * Passes when the input holds at least one lowercase and one uppercase ASCII letter in either
 * order; "aB" passes, "ab" fails.
 */
package text.validation

import app.util4.BooleanUtils

class ContainsUpperAndLowerCaseRule(private val errorText: String) : ValidationRule {

    private val upperLowerPattern: String = "^(?=.*[a-z])(?=.*[A-Z])"
    private val upperLowerRegex = upperLowerPattern.toRegex()

    override fun isValid(input: String?) =
        BooleanUtils.isTrue(input?.contains(upperLowerRegex))

    override fun getErrorText() = errorText
}
