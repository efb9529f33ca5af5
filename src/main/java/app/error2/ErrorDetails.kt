/*
 * Declares an error's text fields and two renderings: a styled message for display and a one-line
 * description. For example, title "T", message "M", empty detail and code "E1" describe as "T: M
 * (E1)". A null code still leaves empty parentheses: "T: M ()".
 */
package app.error2

import androidx.annotation.StyleRes
import app.context.AppContextProvider
import app.flow2.SpannableTextHelper
import com.renbefen.pegasus.R

interface ErrorDetails : ApiErrorBase {
    val message: String
    val responseTag: Any?
    val detail: String
    val title: String
    val errorCode: String?

    fun getStyledMessage(
            @StyleRes messageStyle: Int = R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
            @StyleRes errorCodeStyle: Int = R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase40): CharSequence =
            if (errorCode.isNullOrEmpty().not()) {
                // A non-empty code goes on its own line, in parentheses, with a separate style
                // from the message.
                SpannableTextHelper.concatStyled(
                        AppContextProvider.getApplication().applicationContext,
                        Pair("$message\n", messageStyle),
                        Pair("(${errorCode.orEmpty()})", errorCodeStyle))
            } else {
                // A null or empty code returns the message with no styling.
                message
            }

    /**
     * The error as it is reported to crash and performance tracking.
     */
    fun describe(): String = "$title: ${listOf(message, detail).filter { it.isNotEmpty() }.joinToString(" - ")} (${errorCode.orEmpty()})"
}
