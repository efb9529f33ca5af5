package app.flow2

import android.content.Context
import app.preferences.PreferenceBase

/**
 * Stores a done-flag in the same preferences file as the values it rewrites.
 */
open class EncryptedPreferencesMigrator(context: Context, preferencesFileName: String) : PreferenceBase(context, preferencesFileName) {

    fun markEncrypted() = putBoolean("KEY_IS_ENCRYPTED", true)

    fun isEncrypted() = getBoolean("KEY_IS_ENCRYPTED", false)

    // Rewrites every stored value of the given keys once, then flags the file so it is not done again
    fun migrateKeys(keys: List<String>) {
        if (isEncrypted()) {
            return
        }
        keys.forEach {
            // Each key's value is read and written back through the base class. Keys with no
            // stored value are skipped.
            getString(it)?.let { value ->
                putString(it, value)
            }
        }
        // The flag is set even when no key had a value, so every later call returns at once.
        markEncrypted()
    }
}
