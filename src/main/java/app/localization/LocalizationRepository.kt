/*
 * Base for localization storage: subclasses supply row reads, writes and deletes. The open methods
 * build on these to merge a downloaded map into one row per key holding both languages, and to
 * delete keys no longer known.
 */
package app.localization

import com.google.gson.internal.LinkedTreeMap
import java.util.Locale

abstract class LocalizationRepository {

    abstract suspend fun insertLocalization(localization: RoomLocalization)

    abstract fun getLocalization(key: String): RoomLocalization?

    abstract suspend fun searchLocalizations(wildcard: String): List<RoomLocalization>

    abstract suspend fun getAllKeys(): List<String>

    abstract suspend fun deleteKeys(keys: List<String>)

    /**
     * Persists the given localization map for the specified language tag
     */
    open suspend fun saveLocalizations(localizationList: LinkedTreeMap<String, String>, languageTag: String) {
        for (entry in localizationList.entries) {
            val key = entry.key
            val value = entry.value
            // Null or empty keys are skipped, and an unknown languageTag throws at the first valid
            // key, after earlier entries are already inserted.
            if (key.isNullOrEmpty()) {
                // Do not accept invalid keys
            } else {
                // Locale.ENGLISH keeps lowercasing independent of the default locale; under
                // Turkish rules "TITLE" would become "tıtle".
                val localizationInMemory = getLocalization(key.lowercase(Locale.ENGLISH))
                // Only the column for languageTag takes the new value; the other comes from the
                // existing row. Saving "tr" {"Title": "Başlık"} over a row with English text keeps
                // the English and sets the Turkish.
                val localization = RoomLocalization(
                        key = key.lowercase(Locale.ENGLISH),
                        turkishValue = (
                                when (languageTag) {
                                    "tr" -> unescapeNewlines(value)
                                    "en" -> localizationInMemory?.turkishValue
                                    else -> throw IllegalStateException("Unexpected language found")
                                }
                                ),
                        englishValue = (
                                when (languageTag) {
                                    "tr" -> localizationInMemory?.englishValue
                                    "en" -> unescapeNewlines(value)
                                    else -> throw IllegalStateException("Unexpected language found")
                                }
                                )
                )
                insertLocalization(localization)
            }
        }
    }

    /**
     * Turns the two characters backslash and n into a real line break; null stays null.
     */
    private fun unescapeNewlines(value: String?) = value?.replace("\\n", "\n")

    /**
     * Deletes all the stored keys that are not present in knownKeys
     */
    open suspend fun removeStaleKeys(knownKeys: Set<String>) {
        val staleKeys = getAllKeys() - knownKeys
        // Delete in chunks of at most 999 keys
        for (chunk in staleKeys.chunked(999)) {
            // 2500 stale keys are deleted in three calls of 999, 999 and 502; none when every
            // stored key is known.
            deleteKeys(chunk)
        }
    }

}
