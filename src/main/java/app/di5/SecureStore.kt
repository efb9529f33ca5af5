/*
 * Stores values in SharedPreferences under hashed key names, encrypting the values in the
 * per-ColorBox stores with KeyVault keys and encoding them as strings through DigestUtils. Each
 * ColorBox maps by ordinal to one entry of secureStores, while sharedPrefs holds plain values.
 * putRaw and deriveKey work as a pair: the encoded value goes into sharedPrefs under valueKey, and
 * its digest goes into the COLORBOX_BLACK store under indexKey. A read returns the value only when
 * both entries exist and the digest matches.
 */
package app.di5

import android.content.SharedPreferences
import app.crypto.ColorBox
import app.crypto.DigestUtils
import app.crypto.KeyVault
import app.crypto.StringCodec

/**
 * Key/value store. Values in the per-[ColorBox] stores are encrypted
 * with that store's key; plain values live in [sharedPrefs].
 */
class SecureStore(
    val crypto: KeyVault,
    val sharedPrefs: SharedPreferences,
    val secureStores: List<SharedPreferences>,
) {
    fun getStringValue(colorBox: ColorBox, key: String, defaultValue: String? = null): String? {
        // The key is hashed with hashName before lookup, so a missing entry returns defaultValue
        // without calling the vault.
        val stored = getPrefs(colorBox).getString(DigestUtils.hashName(key), null) ?: return defaultValue
        // The stored string is decoded to ciphertext and decrypted with the box's alias; a null
        // decrypt result also falls back to defaultValue.
        return crypto.decryptWithAlias(colorBox.keyAlias, DigestUtils.decode(stored))?.decodeToString() ?: defaultValue
    }

    fun deleteAllKeys() {
        for (colorBox in ColorBox.values()) {
            crypto.createKey(colorBox.keyAlias)
        }
    }

    fun clearAll() {
        for (prefs in secureStores) {
            prefs.edit().clear().apply()
        }
        for (colorBox in ColorBox.values()) {
            // Key deletion failures are caught and logged, so the loop goes on to the remaining
            // aliases and to the plain preferences.
            runCatching { crypto.deleteKey(colorBox.keyAlias) }
                .exceptionOrNull()
                ?.let { Log2.error("Failed to clean up key for $it") }
        }
        sharedPrefs.edit().clear().apply()
    }

    fun clearStore(colorBox: ColorBox) {
        getPrefs(colorBox).edit().clear().apply()
    }

    fun containsKey(colorBox: ColorBox, key: String): Boolean =
        getPrefs(colorBox).contains(DigestUtils.hashName(key))

    /**
     * Returns the plain value stored by [putRaw], or null if it is missing or
     * does not match its stored digest.
     */
    fun deriveKey(key: String): String? {
        // The digest comes from the encrypted black store, while the value sits unencrypted in
        // sharedPrefs, so changing the plain entry without updating the digest fails the check.
        val digest = getStringValue(ColorBox.COLORBOX_BLACK, indexKey(key))
        val encoded = getRawString(valueKey(key))
        // Returns null if either entry is missing or the digest of the stored encoded string
        // differs.
        return if (digest != null && encoded != null && digest == DigestUtils.digest(encoded)) {
            String(DigestUtils.decode(encoded), Charsets.UTF_8)
        } else {
            null
        }
    }

    /**
     * Stores are picked by ordinal, so secureStores needs one entry per ColorBox value
     * in declaration order. A shorter list throws IndexOutOfBoundsException.
     */
    fun getPrefs(colorBox: ColorBox): SharedPreferences =
        secureStores[colorBox.ordinal]

    fun getRawString(key: String, defaultValue: String? = null): String? =
        sharedPrefs.getString(key, defaultValue)

    /**
     * Uses hashName with token B, while indexKey uses digest with token A, so the two halves of a
     * putRaw entry are stored under different names.
     */
    fun valueKey(key: String): String =
        DigestUtils.hashName(obfTokenB + key)

    fun getBytes(
        colorBox: ColorBox,
        key: String,
        defaultValue: ByteArray? = null,
    ): ByteArray? {
        val stored = getPrefs(colorBox).getString(DigestUtils.hashName(key), null) ?: return defaultValue
        // Same lookup as getStringValue, but returns the decrypted bytes without decoding them to
        // a string.
        return crypto.decryptWithAlias(colorBox.keyAlias, DigestUtils.decode(stored)) ?: defaultValue
    }

    fun putBytes(colorBox: ColorBox, key: String, value: ByteArray) {
        val encrypted = crypto.encryptWithAlias(colorBox.keyAlias, value)
        // The ciphertext is encoded to a string because the store only holds strings here.
        getPrefs(colorBox).edit().putString(DigestUtils.hashName(key), DigestUtils.encode(encrypted)).apply()
    }

    /**
     * Stores the encoded value in plain preferences and its digest in the encrypted store.
     */
    fun putRaw(key: String, value: String) {
        val encoded = DigestUtils.encode(value)
        val digest = DigestUtils.digest(encoded)
        // The digest is taken over the encoded form, which is the exact string deriveKey later
        // reads and hashes again.
        storeDigest(ColorBox.COLORBOX_BLACK, indexKey(key), digest)
        putEncoded(valueKey(key), encoded)
    }

    fun removeRaw(key: String) {
        // The key is used as given, without going through valueKey or hashName.
        sharedPrefs.edit().remove(key).apply()
    }

    fun indexKey(key: String): String =
        DigestUtils.digest(obfTokenA + key)

    fun clearBox(colorBox: ColorBox, key: String) {
        getPrefs(colorBox).edit().remove(DigestUtils.hashName(key)).apply()
    }

    fun storeDigest(colorBox: ColorBox, key: String, value: String) {
        // The value is encrypted as UTF-8 bytes, which matches the decodeToString call in
        // getStringValue.
        val encrypted = crypto.encryptWithAlias(colorBox.keyAlias, value.encodeToByteArray())
        getPrefs(colorBox).edit().putString(DigestUtils.hashName(key), DigestUtils.encode(encrypted)).apply()
    }

    fun putEncoded(key: String, value: String) {
        sharedPrefs.edit().putString(key, value).apply()
    }

    private companion object {
        private const val obfTokenA = "68d8cd61-9609-4ec6-b8f7-9cfded8b47df"
        private const val obfTokenB = "fa3ec31b-1426-4a83-b452-60df3ccb83cd"
    }
}
