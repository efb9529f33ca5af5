/*
 * Contract that LocalizationHelper forwards every string lookup, key search and bulk localization
 * update to; the helper caches its one instance from a LocalizationProviderSource.
 */
package app.localization

import app.model3.TranslatableString
import com.google.gson.internal.LinkedTreeMap

interface LocalizationProvider {

    fun getString(stringRes: Int, vararg args: Any): String

    fun getTranslatedString(translatableString: TranslatableString): String

    fun getStringById(stringRes: Int): String

    suspend fun fetchLocalizationMap(wildcard: String): Map<String, String>

    fun updateLocalizations(localizationList: LinkedTreeMap<String, String>, onSuccessCallback: () -> Unit)

    fun storeLocalizations(localizationList: LinkedTreeMap<String, String>, onSuccessCallback: () -> Unit)

}
