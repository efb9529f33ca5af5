/*
 * Wraps a private SharedPreferences file with typed reads and writes, and stores arbitrary objects
 * as Gson JSON strings. getObject and putObject build on getValue and putValue, and both use the
 * class's simple name as the key when none is given. The single instance is created lazily through
 * InstanceHolder.self.
 */
package auth

import android.content.Context
import app.share.LanraliaSdk
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class AuthPreferenceStore private constructor() {
    /**
     * Null when LanraliaSdk.context is null; reads then return the default and writes do nothing.
     */
    val preferences = LanraliaSdk.context?.getSharedPreferences("LANRALIA_AUTH_STORE", Context.MODE_PRIVATE)
    val gson: Gson = GsonBuilder().create()

    //region typed preference reads
    inline fun <reified T> getValue(key: String, defaultValue: T): T = preferences?.run {
        // Picks the accessor from the runtime type of defaultValue, so a default of 0L reads a
        // Long; any other type returns the default without touching storage.
        when (defaultValue) {
            is String -> getString(key, defaultValue)
            is Int -> getInt(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            is Long -> getLong(key, defaultValue)
            else -> return defaultValue
        } as T
    } ?: defaultValue
    //endregion

    inline fun <reified T> getObject(key: String?, target: Class<T>): T {
        // With a null key, reads under the target's simple name, which matches what putObject
        // writes for an object of that class given no key.
        return if (key != null) {
            gson.fromJson<T>(getValue(key, ""), target)
        } else {
            val typeName = target.simpleName
            gson.fromJson<T>(getValue(typeName, ""), target)
        }
    }

    fun remove(key: String) = preferences?.run {
        with(edit()) {
            remove(key)
                    .commit()
            apply()
        }
    }

    //region typed preference writes
    inline fun <reified T> putValue(key: String, value: T) = preferences?.run {
        // Values of any type other than String, Int, Boolean or Long are silently not stored.
        when (value) {
            is String -> {
                with(edit()) {
                    putString(key, value)
                            .commit()
                    apply()
                }
            }
            is Int -> {
                with(edit()) {
                    putInt(key, value)
                            .commit()
                    apply()
                }
            }
            is Boolean -> {
                with(edit()) {
                    putBoolean(key, value)
                            .commit()
                    apply()
                }
            }
            is Long -> {
                with(edit()) {
                    putLong(key, value)
                            .commit()
                    apply()
                }
            }
            else -> {

            }
        }
    }
    //endregion

    fun putObject(key: String?, data: Any) {
        key?.also {
            putValue(key, gson.toJson(data))
        } ?: run {
            // Example: a Profile instance saved with a null key is stored under "Profile".
            putValue(data::class.java.simpleName, gson.toJson(data))
        }
    }

    companion object InstanceHolder {
        private var instance: AuthPreferenceStore? = null

        val self: AuthPreferenceStore?
            get() {
                return instance ?: run {
                    // If construction throws, self stays null and the next access tries again.
                    instance = try {
                        AuthPreferenceStore()
                    } catch (ex: Exception) {
                        null
                    }
                    instance
                }
            }
    }
}
