package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Base of the app's preference stores: each one is a private SharedPreferences file of its own
 * name, read and written through these typed accessors.
 */
open class PreferenceBase(context: Context, name: String) {

    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getString(key: String, default: String? = null): String? = preferences.getString(key, default)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getInt(key: String, default: Int = 0): Int = preferences.getInt(key, default)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long = 0L): Long = preferences.getLong(key, default)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * A copy, so the caller may change it.
     */
    fun getStringSet(key: String): MutableSet<String>? = preferences.getStringSet(key, null)?.toMutableSet()

    fun putStringSet(key: String, value: Set<String>?) = preferences.edit().putStringSet(key, value).apply()

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    fun removeKeys(keys: List<String>) = preferences.edit().apply { keys.forEach { remove(it) } }.apply()

    open fun clear() = preferences.edit().clear().apply()
}
