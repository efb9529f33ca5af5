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
     * Decrypts [data] with the key associated with [keyAlias].
     *
     * @param keyAlias the alias of the key to use for decrypting the data
     * @param data the IV followed by the data to decrypt
     */
    fun decryptWithAlias(keyAlias: String, data: ByteArray): ByteArray

    /**
     * Checks signature against data together with metaData and answers true or false.
     */
    fun verify(data: ByteArray, metaData: ByteArray, signature: ByteArray): Boolean

    /**
     * Takes the same parameters and gives the same result type as verify.
     */
    fun verifySignature(data: ByteArray, metaData: ByteArray, signature: ByteArray): Boolean

    /**
     * Encrypts [data] with a new AES key, returned with the IV and the ciphertext.
     */
    fun encrypt(data: ByteArray): EncryptedAesData

    /**
     * Encrypts [data] with the key associated with [keyAlias].
     *
     * @param keyAlias the alias of the key to use for encrypting data
     * @param data the data to encrypt
     */
    fun encryptWithAlias(keyAlias: String, data: ByteArray): ByteArray

    /**
     * Decrypts [data] with [secretKey] and [iv].
     *
     * @param data the data to decrypt
     * @param iv the initialization vector
     *
     * @return the decrypted data as a byte array
     */
    fun decrypt(secretKey: SecretKey, iv: ByteArray, data: ByteArray): ByteArray

    /**
     * Encrypts [data] with the RSA [publicKey] (X.509 encoded), as the AES key is wrapped for the
     * server.
     */
    fun encrypt(publicKey: ByteArray, data: ByteArray): ByteArray

    /**
     * Decrypts [data] with the vault's RSA private key.
     */
    fun decrypt(data: ByteArray): ByteArray

    /**
     * Creates the vault's RSA key pair.
     */
    fun createKey()

    /**
     * The PublicKey of this vault.
     */
    val publicKey: PublicKey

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
     * Deletes the key associated with [keyAlias].
     *
     * @param keyAlias the alias of the key to delete
     */
    fun deleteKey(keyAlias: String)

}
