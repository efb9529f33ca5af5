package app.localization

import androidx.annotation.StringRes
import api.dto.TranslatableString as ApiTranslatableString
import app.model3.TranslatableString

/**
 * Top-level shortcuts that forward to LocalizationHelper.
 */
fun getString(@StringRes stringRes: Int, vararg args: Any): String = LocalizationHelper.getString(stringRes, *args)

/**
 * The API model is wrapped in the app TranslatableString before lookup.
 */
fun getString(translatableString: ApiTranslatableString): String = LocalizationHelper.getTranslatedString(TranslatableString(translatableString))

fun getString(stringRes: Int): String = LocalizationHelper.getStringById(stringRes)

fun getString(translatableString: TranslatableString): String = LocalizationHelper.getTranslatedString(translatableString)

/** The same lookup under the names the compose and view helpers use. */
fun localizedString(@StringRes stringRes: Int, vararg args: Any): String = LocalizationHelper.getString(stringRes, *args)

fun getLocalizedString(@StringRes stringRes: Int, vararg args: Any): String = LocalizationHelper.getString(stringRes, *args)

/** The localized text of a string resource id, read as a property: R.string.x.string. */
val Int.string: String @JvmName("stringOf") get() = LocalizationHelper.getString(this)

/** The localized text of a string resource id, formatted with args: R.string.x.localized(). */
fun Int.localized(vararg args: Any): String = LocalizationHelper.getString(this, *args)

/** The localized text of a translatable string; a missing one reads as empty. */
fun TranslatableString?.localize(): String = this?.let { LocalizationHelper.getTranslatedString(it) }.orEmpty()

typealias StringResolver = LocalizedStrings

/**
 * The object form that most callers use: each member reads through LocalizationHelper like the
 * top-level functions above.
 */
object LocalizedStrings {

    fun getString(@StringRes id: Int, vararg args: Any): String = LocalizationHelper.getString(id, *args)

    fun getString(translatableString: TranslatableString): String = LocalizationHelper.getTranslatedString(translatableString)

    fun getString(translatableString: ApiTranslatableString): String = LocalizationHelper.getTranslatedString(TranslatableString(translatableString))

    /** The same lookups under the names some callers use; a missing text reads as "". */
    operator fun get(@StringRes stringRes: Int, vararg args: Any): String = getString(stringRes, *args)

    fun resString(@StringRes stringRes: Int): String = getString(stringRes)

    /** The text as stored, its {n} placeholders kept for the caller to fill. */
    fun getText(@StringRes stringRes: Int): String = LocalizationHelper.getStringById(stringRes)

    fun getText(translatableString: TranslatableString?): String = translatableString?.let { getString(it) }.orEmpty()

    fun translate(translatableString: TranslatableString?): String = getText(translatableString)

    fun localize(translatableString: TranslatableString?): String = getText(translatableString)

    fun getLocalizedText(translatableString: TranslatableString?): String = getText(translatableString)

    fun getMessageText(translatableString: TranslatableString?): String = getText(translatableString)

    fun getReasonText(translatableString: TranslatableString?): String = getText(translatableString)

    fun getStringForKey(translatableString: TranslatableString?): String = getText(translatableString)

    fun getStringByKey(translatableString: TranslatableString?): String = getText(translatableString)

    /** Looks a text up by its key alone. */
    fun getStringByKey(key: String?): String = key?.let { getString(TranslatableString(it)) }.orEmpty()

    fun resolveString(key: String?): String = getStringByKey(key)
}
