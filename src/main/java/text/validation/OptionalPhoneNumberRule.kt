/*
 * Passes null or empty input, or input with exactly 10 characters once hyphens and spaces are
 * removed.
 */
package text.validation

class OptionalPhoneNumberRule(
    private val errorText: String
) : ValidationRule {
    override fun isValid(input: String?): Boolean {
        return (input != null && input.filter { it != '-' && it != ' ' }.length == 10) || input.isNullOrEmpty()
    }

    override fun getErrorText() = errorText
}
