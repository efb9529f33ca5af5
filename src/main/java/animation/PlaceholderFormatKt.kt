package animation

import com.renbefen.pegasus.R
import app.date.Labeled
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.date.DateFormatType

/**
 * Matches only digits in braces, so a placeholder like {a} is kept.
 */
@JvmField
val placeholderPattern = "\\{\\d+\\}".toRegex()

/**
 * Replaces {%d}s with the corresponding format argument. If format args are insufficient, replaces
 * placeholders with [defaultPlaceHolder]. String placeholders are numbered starting with 1.
 *
 * @param defaultPlaceHolder    Default place holder to use when there are insufficient format args.
 * @param args                  Variable array of [String] [Int] [Long] or [Labeled]  objects. An
 *                              [IllegalArgumentException] will be thrown if this contract is
 *                              violated.
 *
 */
fun String.formatPlaceholders(defaultPlaceHolder: String, vararg args: Any): String {
    // Numbering starts at 1, so the first argument fills {1}.
    var placeholderNumber = 0
    var ret = this
    // Replace placeholders with format arguments.
    args.forEach { arg: Any ->
        placeholderNumber++
        ret = ret.replace("{$placeholderNumber}", when (arg) {
            is String -> arg
            is Labeled -> arg.label
            is Long -> arg.toString()
            is Int -> arg.toString()
            else -> throw IllegalArgumentException(
                "Format Args can only be one of the following: " +
                    "String, Int, Long, or Formattable. " +
                    "Found: ${arg.javaClass.canonicalName}"
            )
        }, false)
    }

    // Replace remaining placeholders with default place holder.
    return ret.replace(placeholderPattern, defaultPlaceHolder)
}

fun String?.hasValidText(): Boolean {
    var text = this
    // Null is checked as an empty string.
    if (text == null) {
        text = ""
    }
    return LocalizationHelper.isValidText(text)
}

fun String?.withHyphenPlaceholder(
    hyphenType: DateFormatType = DateFormatType.DEFAULT,
    placeholder: String = LocalizedStrings.getString(R.string.general_placeHolder_label)
): String? {
    var result = this
    // A value equal to the localized placeholder label is also replaced.
    if (result.isNullOrEmpty() || result == placeholder) {
        // The result is never null or empty after this branch.
        result = when (hyphenType) {
            DateFormatType.LONG -> "\u2014"
            DateFormatType.TIME -> "-- : --"
            else -> "-"
        }
    }
    return result
}

/**
 * The text itself when it is valid text, otherwise an empty string (a null, empty or untranslated
 * value shows nothing).
 */
fun String?.placeholderOrEmpty(): String = if (hasValidText()) this.orEmpty() else ""

/**
 * The formatted value, or the hyphen placeholder when there is none.
 */
fun formatOrPlaceholder(formatted: String?): String = formatted.withHyphenPlaceholder().orEmpty()

/**
 * A value shown as it is, or the hyphen placeholder when there is none.
 */
fun String?.formatPlaceholders(): String = withHyphenPlaceholder().orEmpty()
