/*
 * Passes when DateUtils2.isValid accepts the DateWrapper; null input reaches BooleanUtils.isTrue
 * as null.
 */
package text.validation

import app.date.DateUtils2
import app.date.DateWrapper
import app.util4.BooleanUtils

class DateValidityRule(
    private val errorText: String
) : DateValidationRule {
    override fun isValid(input: DateWrapper?) =
        BooleanUtils.isTrue(input?.let(DateUtils2::isValid))

    override fun getErrorText() = errorText
}
