/*
 * Keeps the app language to Turkish ("tr") or English ("en") and forwards string lookups to a
 * LocalizationProvider. The language lives in LocaleProvider.LocaleStore: ensureLocale picks it on
 * first start, changeLanguage and applyLocale switch it, and applyPersistedLocale pushes it into
 * the default Locale and a context's resources. The current language also chooses which of two
 * PreferenceStore instances holds the last localization update time. initPreferences must run
 * before any last-update-time call, and the provider is built once on first use.
 */
package app.localization

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.core.os.LocaleListCompat
import app.cards2.PreferenceStore
import app.masterpass3.Language
import app.masterpass3.MasterPassHelper
import app.model3.TranslatableString
import app.widget.WidgetUpdater
import com.google.gson.internal.LinkedTreeMap
import app.context.AppContextProvider
import injection.ObjectFactory
import app.locale.LocaleProvider
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocalizationHelper {

    /** This object itself, for callers that go through LocalizationHelper.instance. */
    @get:JvmName("instanceValue")
    val instance: LocalizationHelper
        get() = this

    /** The property form of getCurrentLanguageTag. */
    @get:JvmName("currentLanguageTagValue")
    val currentLanguageTag: String
        get() = getCurrentLanguageTag()

    /**
     * Both stores are set only by initPreferences; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var turkishLocalizationSharedPreferences: PreferenceStore

    @SuppressLint("StaticFieldLeak")
    private lateinit var englishLocalizationSharedPreferences: PreferenceStore

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getProvider still create
     * one provider, which is reused afterwards.
     */
    private val providerLazy = lazy { createProvider() }

    private fun createProvider(): LocalizationProvider {
        val appContextProvider = AppContextProvider.getInstance()
        return ObjectFactory.get(appContextProvider, LocalizationProviderSource::class.java).getProvider()
    }

    private fun getPreferences(): PreferenceStore {
        // Switching language also switches which last update time is read and written.
        return if (isTurkish()) turkishLocalizationSharedPreferences else englishLocalizationSharedPreferences
    }


    private fun getSupportedLanguageTags(): Array<String> {
        return arrayOf("tr", "en")
    }

    /**
     * Gives the configuration's first locale whose language is "tr" or "en", or null when none is.
     */
    private fun getLocaleFromConfiguration(configuration: Configuration): Locale? {
        return ConfigurationCompat
            .getLocales(configuration)
            .getFirstMatch(
                getSupportedLanguageTags()
            )
    }

    /**
     * Throws IllegalStateException when no locale is stored, and IllegalArgumentException for any
     * other language, such as a stored "de".
     */
    fun getCurrentLanguageTag(): String {
        val defaultLocale = LocaleProvider.LocaleStore.getLocale(AppContextProvider.getInstance().applicationContext)
            ?: throw IllegalStateException("locale must be set")

        return when (defaultLocale.language) {
            LocaleProvider.turkishLocale.language -> "tr"
            Locale.ENGLISH.language -> "en"
            else -> throw IllegalArgumentException("default locale language is undefined : ${defaultLocale.language}")
        }
    }

    /**
     * Anything not Turkish falls back to English: "tr-TR" gives turkishLocale, while "de-DE" or
     * "en-GB" gives Locale.ENGLISH.
     */
    fun getSupportedLocale(deviceDefaultLocale: Locale): Locale {
        return if (deviceDefaultLocale.language == LocaleProvider.turkishLocale.language)
            LocaleProvider.turkishLocale
        else
            Locale.ENGLISH
    }

    /**
     * Returned by getLastUpdateTime when the current language's store holds no value yet; each
     * language has its own constant.
     */
    fun getDefaultLastUpdateTime(): Long {
        return if (getCurrentLanguageTag() == "tr")
            1532427194
        else
            1531737571
    }

    fun getLastUpdateTime(): Long = getPreferences().getLong("keyLastUpdateTimeV2", getDefaultLastUpdateTime())

    fun setLastUpdateTime(lastUpdateDateInMillis: Long) {
        getPreferences().putLong("keyLastUpdateTimeV2", lastUpdateDateInMillis)
    }

    fun getProvider(): LocalizationProvider = providerLazy.value

    fun getString(@StringRes stringRes: Int, vararg args: Any): String = getProvider().getString(stringRes, *args)

    fun getTranslatedString(translatableString: TranslatableString) = getProvider().getTranslatedString(translatableString)

    fun getStringById(@StringRes stringRes: Int) = getProvider().getStringById(stringRes)

    /**
     * Only "" and the exact text "**" are rejected; "*" or " " pass.
     */
    fun isValidText(text: String): Boolean = text != "**" && text.isNotEmpty()

    suspend fun fetchLocalizationMap(key: String): Map<String, String> = getProvider().fetchLocalizationMap(key)

    fun updateLocalizations(localizationList: LinkedTreeMap<String, String>, onSuccessCallback: () -> Unit) {
        return getProvider().updateLocalizations(localizationList, onSuccessCallback)
    }

    fun storeLocalizations(localizationList: LinkedTreeMap<String, String>, onSuccessCallback: () -> Unit) {
        return getProvider().storeLocalizations(localizationList, onSuccessCallback)
    }

    /**
     * Calling this again replaces both stores.
     */
    fun initPreferences(context: Context) {
        turkishLocalizationSharedPreferences = PreferenceStore(context, "LocalizationHelperSharedPreferences_TR")
        englishLocalizationSharedPreferences = PreferenceStore(context, "LocalizationHelperSharedPreferences_EN")
    }

    /**
     * Stores the same default last update time in both preference stores.
     */
    fun updateLastUpdateTime() {
        // The default depends on the current language, so both stores receive that language's
        // constant.
        turkishLocalizationSharedPreferences.putLong("keyLastUpdateTimeV2", getDefaultLastUpdateTime())
        englishLocalizationSharedPreferences.putLong("keyLastUpdateTimeV2", getDefaultLastUpdateTime())
    }

    /**
     * Picks the first device default locale whose language is "tr" or "en", or null.
     */
    private fun getBestSupportedLocale(): Locale? {
        return LocaleListCompat.getDefault()
            .getFirstMatch(
                getSupportedLanguageTags()
            )
    }

    /**
     * Does nothing once a locale is stored. For a device list ["de", "en-US"] the match is en-US,
     * which getSupportedLocale turns into Locale.ENGLISH before applyLocale stores it.
     */
    fun ensureLocale(context: Context) {
        // On first app start, store selected locale
        if (!LocaleProvider.LocaleStore.isLocaleStored(context)) {
            val bestSupportedLocale = getBestSupportedLocale()
            val locale = when (bestSupportedLocale) {
                null -> getPersistedLocale(context)
                else -> bestSupportedLocale
            }
            applyLocale(context, getSupportedLocale(locale))
        }
    }

    /**
     * Applies the given language if it differs from the persisted one; returns whether it was applied.
     */
    fun changeLanguage(newLanguage: String, context: Context): Boolean {
        // Any tag other than "tr" or "en" throws before anything changes.
        val newLocale = when (newLanguage) {
            "tr" -> LocaleProvider.turkishLocale
            "en" -> Locale.ENGLISH
            else -> throw IllegalArgumentException("invalid language : $newLanguage")
        }
        // Compares languages only: with "tr" stored, "en" is applied and returns true, while "tr"
        // returns false and changes nothing.
        if (!TextUtils.equals(getPersistedLocale(context).language, newLocale.language)) {
            applyLocale(context, newLocale)
            return true
        }
        return false
    }

    // Re-applies the persisted locale when the configuration's locale differs from it
    fun handleConfigurationChange(context: Context, newConfig: Configuration) {
        val persistedLocale = getPersistedLocale(context)
        // A configuration with neither supported language is ignored; one with the other supported
        // language gets the stored choice applied again.
        val newLocale = getLocaleFromConfiguration(newConfig) ?: return
        if (!TextUtils.equals(persistedLocale.language, newLocale.language)) {
            applyPersistedLocale(context)
        }
    }

    fun getSupportedLocales(): List<Locale> = listOf(LocaleProvider.turkishLocale, Locale.ENGLISH)

    /**
     * Throws NullPointerException when LocaleStore holds no locale for the context.
     */
    fun getPersistedLocale(context: Context): Locale = LocaleProvider.LocaleStore.getLocale(context)!!

    fun applyPersistedLocale(context: Context): Context {
        val persistedLocale = getPersistedLocale(context)
        Locale.setDefault(persistedLocale)
        val applicationContext = context.applicationContext
        if (applicationContext != null) {
            createLocalizedContext(applicationContext, persistedLocale)
        }
        return createLocalizedContext(context, persistedLocale)
    }

    /**
     * Changes the context's resource configuration in place through updateConfiguration and also
     * returns a new context built from it; layout direction follows the locale.
     */
    private fun createLocalizedContext(context: Context, currentPersistedLocale: Locale?): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(currentPersistedLocale)
        configuration.setLayoutDirection(currentPersistedLocale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics) // TODO: remove deprecated component
        return context.createConfigurationContext(configuration)
    }

    fun isTurkish() = getCurrentLanguageTag() == "tr"

    /**
     * The language check throws before anything is stored, so an unsupported locale leaves
     * storage, MasterPassHelper, the default Locale and widgets untouched. After storing comes
     * MasterPassHelper.setup, the JVM default and the widget refresh.
     */
    private fun applyLocale(context: Context, newLocale: Locale) {
        //TODO: burada yapılması gerek mi?
        val appLanguage = if (newLocale.language == "tr") Language.TURKISH else if (newLocale.language == "en") Language.ENGLISH else
            throw IllegalArgumentException("default locale language is undefined : ${newLocale.language}")

        // Store the newly updated locale for persistence
        LocaleProvider.LocaleStore.setLocale(context, newLocale)
        MasterPassHelper.setup.setLanguage(appLanguage)
        Locale.setDefault(newLocale)
        // Update widget contents with new language
        WidgetUpdater.refreshWidgets()
    }

}
