/*
 * Parcelable description of a text rule that ValidationRuleFactory turns into a ValidationRule.
 * Type 0 gives MinLengthRule, 1 gives EmailValidationRule, 2 gives TcknRule, and any other type
 * throws.
 */
package text.validation

import android.os.Parcelable
import java.time.temporal.UnsupportedTemporalTypeException
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextValidationRuleUIModel(
    val type: Int,
    val errorText: String,
    val minTextLength: Int = 1
) : Parcelable {

    companion object

    object ValidationRuleFactory {
        fun create(uimodel: TextValidationRuleUIModel): ValidationRule {
            return when (uimodel.type) {
                // minTextLength is read only for type 0.
                0 -> MinLengthRule(uimodel.errorText, uimodel.minTextLength)
                1 -> EmailValidationRule(uimodel.errorText)
                2 -> TcknRule(uimodel.errorText)
                else -> throw UnsupportedTemporalTypeException("Type is not supported yet!")
            }
        }
    }
}
