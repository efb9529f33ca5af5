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

/**
 * The object form that most callers use: each member reads through LocalizationHelper like the
 * top-level functions above.
 */
object LocalizedStrings {

    fun getString(@StringRes stringRes: Int, vararg args: Any): String = LocalizationHelper.getString(stringRes, *args)

    fun getString(stringRes: Int): String = LocalizationHelper.getStringById(stringRes)

    fun getString(translatableString: TranslatableString): String = LocalizationHelper.getTranslatedString(translatableString)

    fun getString(translatableString: ApiTranslatableString): String = LocalizationHelper.getTranslatedString(TranslatableString(translatableString))
}
