/*
 * Passes when the length of non-null input lies in minLength..maxLength, both ends inclusive.
 * getMinLength reports this rule's minLength, not the parent's default of 1.
 */
package text.validation

class LengthRangeRule(
    private val errorText: String,
    private var minLength: Int,
    private var maxLength: Int
) : MinLengthRule(errorText) {

    override fun isValid(input: String?): Boolean =
        input != null && input.length >= getMinLength() && input.length <= maxLength

    override fun getMinLength() = minLength

    override fun getErrorText() = errorText
}
