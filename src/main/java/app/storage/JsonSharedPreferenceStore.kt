/*
 * Keeps JSON-serialized values in a private SharedPreferences file named by the given name with x
 * appended. It has the same get, put and remove shape as JsonPreferenceStore but works directly on
 * SharedPreferences.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.Type

class JsonSharedPreferenceStore(context: Context, preferencesFileName: String) {

    private val preferences: SharedPreferences = context.getSharedPreferences(preferencesFileName + "x", Context.MODE_PRIVATE)

    private val jsonConverter: JsonConverter by lazy { createJsonConverter() }

    companion object {
        fun createJsonConverter(): JsonConverter = JsonConverter()
    }

    fun <T> getJsonValue(key: String, defValue: T, type: Type): T {
        // A missing key returns defValue without parsing. A stored string that fails both the
        // date-aware and the plain parse also yields defValue.
        val jsonStr = preferences.getString(key, null) ?: return defValue
        return jsonConverter.fromJsonOrDefault(jsonStr, type, defValue)
    }

    fun <T> putJsonValue(key: String, value: T) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a disk failure is never reported to the caller.
        preferences.edit()
                .putString(key, jsonConverter.toJson2(value))
                .apply()
    }

    fun removeJsonValue(key: String) {
        preferences
                .edit()
                .remove(key)
                .apply()
    }
}
