package app.crypto

import java.security.PublicKey
import javax.crypto.SecretKey

/**
 * Provides encryption and signing operations.
 */
interface KeyVault {

    /**
     * Creates a key with the alias [keyAlias].
     *
     * @param keyAlias the alias of the key
     */
    fun createKey(keyAlias: String)

    /**
     * Signs [data] with the key associated with [keyAlias].
     *
     * @param keyAlias the alias of the key to use for signing the data
     * @param data the data to sign
     */
    fun signWithAlias(keyAlias: String, data: ByteArray): ByteArray

    /**
     * Checks signature against data together with metaData and answers true or false.
     */
    fun verify(data: ByteArray, metaData: ByteArray, signature: ByteArray): Boolean

    /**
     * Takes the same parameters and gives the same result type as verify.
     */
    fun verifySignature(data: ByteArray, metaData: ByteArray, signature: ByteArray): Boolean

    /**
     * Turns raw signature bytes into a Crypto.Signature value.
     */
    fun parseSignature(signature: ByteArray): Crypto.Signature

    /**
     * Encrypts [data] with the key associated with [keyAlias].
     *
     * @param keyAlias the alias of the key to use for encrypting data
     * @param data the data to encrypt
     */
    fun encryptWithAlias(keyAlias: String, data: ByteArray): ByteArray

    /**
     * Decrypts [data] with [iv].
     *
     * @param data the data to decrypt
     * @param iv the initialization vector
     *
     * @return the decrypted data as a byte array
     */
    fun decrypt(data: ByteArray, iv: ByteArray): ByteArray

    /**
     * Wraps [key] with [wrappingKey] and [iv].
     *
     * @param wrappingKey the [SecretKey] used to wrap the [key]
     * @param key the byte array of the key to wrap
     * @param iv the initialization vector used to wrap the [key]
     * @return the wrapped [key]
     */
    fun wrapWithKey(wrappingKey: SecretKey, key: ByteArray, iv: ByteArray): ByteArray

    /**
     * Encrypts [data].
     *
     * @param data the data to encrypt
     */
    fun encrypt(data: ByteArray): ByteArray

    /**
     * Returns the PublicKey of this vault.
     */
    fun getPublicKey(): PublicKey

    /**
     * Signs [data].
     *
     * @param data the data to sign
     */
    fun sign(data: ByteArray): ByteArray

    /**
     * Takes no alias, so it applies to the vault as a whole rather than to one key.
     */
    fun reset()

    /**
     * Like reset, takes no alias; call it once the vault is no longer needed.
     */
    fun close()

    /**
     * Deletes the key associated with [keyAlias].
     *
     * @param keyAlias the alias of the key to delete
     */
    fun deleteKey(keyAlias: String)

}
