package app.locale

import android.content.Context
import java.util.Locale

/**
 * The app's two languages and the locale the user chose, which LocalizationHelper stores on first
 * start and on each language change.
 */
object LocaleProvider {

    val turkishLocale: Locale = Locale("tr", "TR")

    /** The same Turkish locale, under the name the date formatting reads it by. */
    val TURKISH: Locale get() = turkishLocale

    /** The locale whose dates read day first. */
    val locale: Locale get() = turkishLocale

    /** Used when no locale has been stored yet. */
    val defaultLocale: Locale = Locale.ENGLISH

    /** The stored locale, or null before LocalizationHelper.ensureLocale has stored one. */
    fun resolveLocale(context: Context): Locale? = LocaleStore.getLocale(context)

    object LocaleStore {
        private const val PREFS_NAME = "localePreferences"
        private const val KEY_LANGUAGE_TAG = "keySelectedLanguageTag"

        private fun prefs(context: Context) =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        fun isLocaleStored(context: Context): Boolean = prefs(context).contains(KEY_LANGUAGE_TAG)

        fun getLocale(context: Context): Locale? =
            prefs(context).getString(KEY_LANGUAGE_TAG, null)?.let { Locale.forLanguageTag(it) }

        fun setLocale(context: Context, locale: Locale) {
            prefs(context).edit().putString(KEY_LANGUAGE_TAG, locale.toLanguageTag()).apply()
        }
    }
}
