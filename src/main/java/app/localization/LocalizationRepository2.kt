/*
 * Serves localized strings from a stored translation table and falls back to bundled Android
 * string resources, returning a placeholder label when both fail. Resource ids are turned into
 * entry names, looked up in the table by lowercased key, and the value is picked for the current
 * language tag, which must be "tr" or "en". Writes run on a new coroutine scope on the IO
 * dispatcher, are retried through retryWithLog, and invoke the caller's callback only when the
 * flow yields a value.
 */
package app.localization

import androidx.annotation.StringRes
import animation.formatPlaceholders
import app.context.AppContextProvider
import app.database.retryWithLog
import app.flow2.ResourceNameResolver
import app.model3.TranslatableString
import app.util4.orDefault
import com.google.gson.internal.LinkedTreeMap
import com.renbefen.pegasus.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.Locale

class LocalizationRepository2(
    private val localizationDao: LocalizationRepository,
    private val ioDispatcher: CoroutineDispatcher
) : LocalizationProvider {

    /**
     * Any failure, including an unresolvable resource id, is turned into the placeholder rather
     * than thrown.
     */
    override fun getString(@StringRes stringRes: Int, vararg args: Any): String {
        return runCatching {
            val resourceName = ResourceNameResolver.getResourceEntryName(stringRes)
            formatString(resourceName, *args)
        }.getOrDefault(placeholder)
    }

    override fun getStringById(@StringRes stringRes: Int): String {
        return runCatching {
            val resourceName = ResourceNameResolver.getResourceEntryName(stringRes)
            getLocalizedString(resourceName)
        }.getOrDefault(placeholder)
    }

    /**
     * A null key becomes an empty string, and the values are passed positionally as format
     * arguments.
     */
    override fun getTranslatedString(translatableString: TranslatableString): String {
        return translatableString?.let {
            formatString(translatableString.key.orEmpty(), *translatableString.values.toTypedArray())
        } ?: placeholder
    }

    /**
     * When the flow yields nothing, the result is an empty map, and a missing translation maps to
     * an empty string; a language tag other than "tr" or "en" throws out of this call.
     */
    override suspend fun fetchLocalizationMap(
        wildcard: String
    ): Map<String, String> =
        flow { emit(localizationDao.searchLocalizations(wildcard)) }
            .retryWithLog(tag = javaClass.simpleName, message = "Error while getting strings by wildcard")
            .firstOrNull()
            .orEmpty()
            .associate { localization ->
                localization.key to when (LocalizationHelper.getCurrentLanguageTag()) {
                    "tr" -> localization.turkishValue
                    "en" -> localization.englishValue
                    else -> throw IllegalStateException("Unexpected language found")
                }.orEmpty()
            }

    override fun storeLocalizations(localizationList: LinkedTreeMap<String, String>, onSuccessCallback: () -> Unit) {
        CoroutineScope(ioDispatcher).launch {
            // Keys are lowercased with Locale.ENGLISH to match the lowercased lookup in
            // getLocalizedString, so "Login_Title" and "login_title" collapse into one entry; null
            // keys are dropped.
            val keySet = localizationList.keys.mapNotNull { key -> key?.lowercase(Locale.ENGLISH) }.toSet()
            flow {
                // removeStaleKeys receives the full set of incoming keys; with an empty map it
                // receives an empty set.
                localizationDao.removeStaleKeys(keySet)
                emit(Unit)
            }
                .retryWithLog(
                    tag = this@LocalizationRepository2.javaClass.simpleName,
                    message = "Error while pruning legacy localizations"
                )
                .firstOrNull()
                ?.also { onSuccessCallback() }
        }
    }

    override fun updateLocalizations(localizationList: LinkedTreeMap<String, String>, onSuccessCallback: () -> Unit) {
        CoroutineScope(ioDispatcher).launch {
            flow {
                // The map is saved under the language tag current when the coroutine runs, not
                // when the call was made.
                localizationDao.saveLocalizations(localizationList, LocalizationHelper.getCurrentLanguageTag())
                emit(Unit)
            }
                .retryWithLog(
                    tag = this@LocalizationRepository2.javaClass.simpleName,
                    message = "Error while refreshing localizations"
                )
                .firstOrNull()
                ?.also { onSuccessCallback() }
        }
    }

    fun getStringFromResources(key: String): String {
        val resources = AppContextProvider.appContext.resources
        val packageName = AppContextProvider.appContext.applicationContext.packageName
        return runCatching {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws, which
            // ends in the placeholder.
            val resourceId = resources.getIdentifier(key, "string", packageName)
            resources.getString(resourceId)
        }.getOrElse { placeholder }
    }

    fun formatString(key: String, vararg args: Any): String {
        return getLocalizedString(key).formatPlaceholders(placeholder, *args)
    }

    // Falls back to the bundled string resource when no stored translation is available.
    fun getLocalizedString(key: String): String {
        // The stored lookup lowercases the key but the resource fallback uses it unchanged, so
        // "Login_Title" queries the table as "login_title" and resources as "Login_Title"; a DAO
        // exception falls through to resources.
        return runCatching { localizationDao.getLocalization(key.lowercase(Locale.ENGLISH)) }.getOrNull()
            ?.let { localization ->
                when (LocalizationHelper.getCurrentLanguageTag()) {
                    "tr" -> localization.turkishValue.orDefault(getStringFromResources(key))
                    "en" -> localization.englishValue.orDefault(getStringFromResources(key))
                    else -> throw IllegalStateException("Unexpected language found")
                }
            } ?: getStringFromResources(key)
    }

    /**
     * Read from the app context on every access, so it follows the current configuration.
     */
    val placeholder: String
        get() = AppContextProvider.appContext.getString(R.string.general_placeHolder_label)
}
