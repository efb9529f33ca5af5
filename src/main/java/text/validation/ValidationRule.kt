/*
 * Contract for text rules: isValid judges nullable input, and getErrorText supplies the failure
 * message.
 */
package text.validation

interface ValidationRule {
    fun isValid(input: String?): Boolean
    fun getErrorText(): String
}
