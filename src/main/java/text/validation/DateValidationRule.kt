/*
 * Contract for rules checking a DateWrapper, each paired with its error text.
 */
package text.validation

import app.date.DateWrapper

interface DateValidationRule {
    fun isValid(input: DateWrapper?): Boolean
    fun getErrorText(): String
}
