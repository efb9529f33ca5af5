/*
 * Backs a property with a preference entry through Kotlin's by delegation. Reads return prefs.get
 * with the stored key and default, and writes go through prefs.set.
 */
package app.prefs

import android.content.Context
import app.cards2.PreferenceStore
import kotlin.reflect.KProperty

class PrefDelegate(
        val context: Context,
        val key: String,
        val defaultValue: Any,
        val prefFileName: String = "_preferences",
        val mode: Int = 0
) {


    private companion object {
        fun createPrefs(_this: PrefDelegate): PreferenceStore {
            return PreferenceStore(_this.context, _this.prefFileName, _this.mode)
        }
    }

    /**
     * The PreferenceStore is created on first access from context, prefFileName and mode, then
     * reused by this delegate.
     */
    val prefs by lazy {
        return@lazy createPrefs(this)
    }


    fun readValue(key: String, defaultValue: Any): Any {
        return prefs.get(key, defaultValue)
    }


    operator fun getValue(thisRef: Any, property: KProperty<*>): Any {
        return readValue(this.key, this.defaultValue)
    }

    fun writeValue(key: String, value: Any) {
        prefs.set(key, value)
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Any) {
        writeValue(this.key, value)
    }
}
