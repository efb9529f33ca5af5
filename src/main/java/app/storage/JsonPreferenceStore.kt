/*
 * Persists values as JSON strings through EncryptedPreferencesMigrator, in a file whose name is
 * the given name with x appended. A read returns defValue when the key is missing or when neither
 * of JsonConverter's parsers accepts the stored string. A write serializes with the date-aware
 * converter.
 */
package app.storage

import android.content.Context
import app.flow2.EncryptedPreferencesMigrator
import java.lang.reflect.Type

class JsonPreferenceStore(context: Context, preferencesFileName: String) : EncryptedPreferencesMigrator(context, preferencesFileName + "x") {

    private val jsonConverter: JsonConverter by lazy { createJsonConverter() }

    companion object {
        private fun createJsonConverter(): JsonConverter = JsonConverter()
    }

    fun <T> getJsonValue(key: String, defValue: T, type: Type): T {
        val jsonStr = getString(key) ?: return defValue
        return jsonConverter.fromJsonOrDefault(jsonStr, type, defValue)
    }

    fun <T> putJsonValue(key: String, value: T) {
        putString(key, jsonConverter.toJson2(value))
    }

    fun removeJsonValue(key: String) {
        remove(key)
    }
}
