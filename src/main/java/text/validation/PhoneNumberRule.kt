/*
 * Passes when exactly 10 characters remain after dropping hyphens and spaces; null counts as 0.
 */
package text.validation

class PhoneNumberRule(
    private val errorText: String
) : ValidationRule {

    override fun isValid(input: String?) =
        input?.filter { it != '-' && it != ' ' }?.length ?: 0 == 10

    override fun getErrorText() = errorText
}
