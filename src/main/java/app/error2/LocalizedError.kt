/*
 * Builds the title and message from localization keys made from errorCode. When no valid text is
 * found, it falls back to generic resource strings. Detail is always empty. The getters look the
 * text up again on every access.
 */
package app.error2

import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.model3.TranslatableString
import com.renbefen.pegasus.R

class LocalizedError(
    override val errorCode: String?,
    override val responseTag: Any? = null
) : ErrorDetails {

    override val message: String
        get() {
            // For example, code "E1" looks up "error.message.E1", and a null code looks up
            // "error.message.".
            val errorKey = TranslatableString("error.message.${errorCode.orEmpty()}").label
            return getTextOrFallback(errorKey, R.string.error_generic_message)
        }
    override val detail: String
        get() = ""
    override val title: String
        get() {
            val errorKey = TranslatableString("error.title.${errorCode.orEmpty()}").label
            return getTextOrFallback(errorKey, R.string.general_error_title)
        }

    /**
     * Returns the given text when LocalizationHelper accepts it, and otherwise the fallback string
     * resource.
     */
    fun getTextOrFallback(text: String, fallback: Int): String =
        if (LocalizationHelper.isValidText(text).not()) {
            LocalizedStrings.getString(fallback)
        } else {
            text
        }
}
