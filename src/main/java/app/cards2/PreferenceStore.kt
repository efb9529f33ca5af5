/*
 * Wraps one SharedPreferences file behind typed getters and setters and an index operator. The
 * index operator picks the typed call from the runtime type of its argument. The get operator
 * chooses its read from the default's type, and set chooses its write from the value's type; any
 * other type throws IllegalArgumentException. Each write opens its own editor and ends with apply,
 * which updates memory at once and saves to disk in the background.
 */
package app.cards2

import android.content.Context
import android.content.SharedPreferences

class  PreferenceStore(
    private val context: Context,
    private val prefFileName: String = "_preferences",
    private val mode : Int  = Context.MODE_PRIVATE
) {

    /**
     * The file is opened on first use rather than at construction, so the context must still be
     * usable at that point.
     */
    private val prefs by lazy { context.getSharedPreferences(prefFileName, mode) }

    /**
     * The default's type decides the read, so store["n", 0] reads an Int and store["n", 0L] reads
     * a Long, while a Double default throws.
     */
    operator fun get(
        key: String,
        defaultValue : Any) : Any = when (defaultValue) {
        is String -> getString(key, defaultValue)!!
        is Boolean -> getBoolean(key, defaultValue)
        is Int -> getInt(key, defaultValue)
        is Long -> getLong(key, defaultValue)
        is Float -> getFloat(key, defaultValue)
        else -> throw IllegalArgumentException("Not yet implemented")
    }

    /**
     * Every branch returns Unit, and a Double value throws instead of being converted.
     */
    operator fun set(key: String, value : Any) = when (value) {
        is String -> putString(key, value)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        else -> throw IllegalArgumentException("Not yet implemented")
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return getPreferences().getBoolean(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return getPreferences().getString(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return getPreferences().getFloat(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return getPreferences().getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return getPreferences().getLong(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = getPreferences().edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        val editor = getPreferences().edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun putFloat(key: String, value: Float) {
        val editor = getPreferences().edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    fun putInt(key: String, value: Int) {
        val editor = getPreferences().edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putLong(key: String, value: Long) {
        val editor = getPreferences().edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getPreferences(): SharedPreferences {
        return prefs
    }
}
