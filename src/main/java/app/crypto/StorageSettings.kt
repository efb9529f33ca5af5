/*
 * Adapts a SecureStore to PreferenceStore, scoping every read and write to one ColorBox theme.
 */
package app.crypto

import app.di5.SecureStore

abstract class StorageSettings(private val storage: SecureStore, private val theme: ColorBox) : PreferenceStore() {

    /**
     * A null value removes the key rather than storing null.
     */
    override fun put(key: String, value: String?) = if (value == null) remove(key) else storage.storeDigest(theme, key, value)
    override fun get(key: String): String? = storage.getStringValue(theme, key)

    override fun remove(key: String) = storage.clearBox(theme, key)
    fun has(key: String): Boolean = storage.containsKey(theme, key)
}
