package app.flow2

import android.util.Base64
import java.security.Key
import java.security.KeyFactory
import java.security.Provider
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * This is a utility class for encrypting data with public key.
 *
 * Currently, it takes all the configurations in the constructor, converts them into a transformation String and passes it to the Cipher.
 *
 * This class provides both symmetric and asymmetric encryption methods. See [CipherAlgorithm.isSymmetric()].
 */
class CryptoEncryptor(
    /**
     * Algorithm to use for encryption.
     */
    private val algorithm: CipherAlgorithm,
    /**
     * How should the data be encrypted
     */
    mode: CipherMode,
    /**
     * Padding configuration for the crypto
     */
    padding: CipherPadding,
    /**
     * Base64 encoding flags
     */
    @get:JvmSynthetic internal val base64Flags: Int = Base64.NO_WRAP,
    /**
     * Optional parameter for the security provider.
     */
    @get:JvmSynthetic internal val cipherProvider: Provider? = null
) {

    /**
     * The three names are joined with slashes, e.g. "AES", "CBC" and "PKCS5Padding" give
     * "AES/CBC/PKCS5Padding".
     */
    private val transformation = "${algorithm.algorithmName}/${mode.modeName}/${padding.paddingName}"

    /**
     * This is one Cipher per instance, created on first use. Every encrypt call re-inits this same
     * object.
     */
    @get:JvmSynthetic internal val cipher by lazy {
        cipherProvider?.run { Cipher.getInstance(transformation, this) }
            ?: Cipher.getInstance(transformation)
    }

    internal val keyFactory by lazy { KeyFactory.getInstance(algorithm.algorithmName) }

    @JvmSynthetic
    fun encryptWithKey(
        data: String,
        key: String
    ) = if (algorithm.isSymmetric()) {
        // A symmetric key uses the raw bytes of the key text in the default charset. An asymmetric
        // key must be Base64 X.509 text.
        encrypt(data, SecretKeySpec(key.toByteArray(), algorithm.algorithmName))
    } else {
        encrypt(data, parsePublicKey(key))
    }

    @JvmSynthetic
    fun encryptPublicKeyOrDefault(
        data: String,
        plainPublicKey: String,
        defaultValue: String
    ) = runCatching {
        encrypt(data, parsePublicKey(plainPublicKey))
    }.getOrDefault(defaultValue)

    @JvmSynthetic
    fun encrypt(
        plainText: String,
        publicKey: Key
    ): String {
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // The output is Base64 with base64Flags, so by default it is a single line with no
        // wrapping.
        return Base64.encodeToString(cipher.doFinal(plainText.toByteArray()), base64Flags)
    }

    @JvmSynthetic
    internal fun parsePublicKey(publicKeyString: String): Key =
        X509EncodedKeySpec(
            Base64.decode(publicKeyString, base64Flags)
        )
            .run(keyFactory::generatePublic)
}
