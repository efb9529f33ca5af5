package app.crypto

import app.di5.SecureStore

/**
 * The clear box: values kept readable in the plain preferences, each with its digest in the black
 * box, so an edited value reads as missing.
 */
class SecureStoreClient(private val storage: SecureStore) : PreferenceStore() {
    override fun put(key: String, value: String?) = if (value == null) remove(key) else storage.putRaw(key, value)

    override fun get(key: String): String? = storage.deriveKey(key)

    override fun remove(key: String) = storage.removeRaw(storage.valueKey(key))
}
