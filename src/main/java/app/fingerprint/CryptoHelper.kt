/*
 * Creates the keystore-backed AES key and cipher needed for a fingerprint CryptoObject.
 * createCryptoObject calls initCipher, which first calls createKey. Every cipher is therefore
 * bound to a newly generated key under the same alias, and that key replaces the previous one.
 * keyStore and cipher are kept as fields between these steps. Failures are returned as false or
 * null rather than thrown, and the static deleteKey removes the key when fingerprint login is
 * turned off.
 */
package app.fingerprint

import android.annotation.TargetApi
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

@TargetApi(Build.VERSION_CODES.M)
class CryptoHelper {
    private var keyStore: KeyStore? = null
    private var cipher: Cipher? = null

    /**
     * Returns false if any keystore or generator step throws. The key requires user
     * authentication, so the cipher can only be used once the system prompt authorises it through
     * the CryptoObject.
     */
    fun createKey(): Boolean {
        keyStore = null

        return try {
            keyStore = KeyStore.getInstance(ANDROID_STORE)
            val keyGenerator =
                    KeyGenerator.getInstance(ENCRYPTION_ALGORITHM, ANDROID_STORE)
            // AndroidKeyStore has no stream to read, so it is loaded with a null parameter before
            // use.
            keyStore?.load(null)
            keyGenerator.init(KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build())
            keyGenerator.generateKey()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun createCryptoObject(): FingerprintManager.CryptoObject? {
        return if (initCipher()) {
            FingerprintManager.CryptoObject(cipher as Cipher)
        } else null
    }

    private fun initCipher(): Boolean {
        if (!createKey()) {
            return false
        }
        return try {
            // The algorithm, block mode and padding in this string must match the key spec above
            // (AES, CBC, PKCS7), or init fails and false is returned.
            cipher = Cipher.getInstance(
                    "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING")

            keyStore?.load(null)
            // If no key exists under the alias, this cast throws, and the catch below turns that
            // into false.
            val key = keyStore?.getKey(KEY_ALIAS, null) as SecretKey
            cipher?.init(Cipher.ENCRYPT_MODE, key)
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private val RETRY_LIMIT = 8
        private val TAG: String = CryptoHelper::class.java.simpleName

        private const val ANDROID_STORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "defaultAlias"
        private const val ENCRYPTION_ALGORITHM = "AES"
        private const val ENCRYPTION_BLOCK_MODE = "CBC"
        private const val ENCRYPTION_PADDING = "PKCS7Padding"

        /**
         * Deletes the key under the fixed alias. Any exception is swallowed, so callers get no
         * indication of failure.
         */
        fun deleteKey() {
            try {
                val keyStore = KeyStore.getInstance(ANDROID_STORE)
                keyStore.load(null)
                keyStore.deleteEntry(KEY_ALIAS)
            } catch (e: Exception) {
            }
        }
    }
}
