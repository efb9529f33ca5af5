package app.crypto

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.di5.RuntimeFlags
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.security.auth.x500.X500Principal

/**
 * Implementation of [KeyVault] using the Android Keystore.
 *
 * It handles the creation, loading, and usage of:
 * - An RSA key pair under the alias "SDK_RSA_KEYS" for signing and decrypting.
 * - AES-GCM keys under caller-given aliases.
 *
 * Most operations are synchronized.
 * The class is annotated with `@TargetApi(Build.VERSION_CODES.M)` as the Android Keystore features used are only available on API level 23+.
 */
@TargetApi(Build.VERSION_CODES.M)
internal class HardwareKeyStore : KeyVault {
    companion object CompanionObject {
    }

    /**
     * AndroidKeyStore must be loaded before entries can be read, so a load failure surfaces from
     * the constructor.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    /**
     * A single SecureRandom supplies every generated IV and the per-call AES keys. Callers reach
     * it under this instance's lock.
     */
    private val random = SecureRandom()

    /**
     * Loads the existing RSA key pair from the Android Keystore.
     *
     * @return An [RsaKeyPair] containing the public and private keys, or `null` if no entry exists under "SDK_RSA_KEYS".
     * @throws IllegalArgumentException if the entry under "SDK_RSA_KEYS" is not a private key entry.
     */
    fun loadRsaKeyPair(): RsaKeyPair? = dispatch(98996) as RsaKeyPair?

    val privateKey: PrivateKey get() = dispatch(66715) as PrivateKey

    /** The stored RSA key pair; throws [IllegalArgumentException] if none exists. */
    val keyPair: RsaKeyPair get() = dispatch(52729) as RsaKeyPair

    /**
     * Verifies a SHA256withRSA/PSS signature.
     *
     * @param publicKeyBytes X.509 encoded public key.
     * @param dataBytes      The data that was signed.
     * @param signature      The signature to verify.
     * @return `true` if the signature is valid.
     */
    @Synchronized
    override fun verifySignature(publicKeyBytes: ByteArray, dataBytes: ByteArray, signature: ByteArray): Boolean =
        dispatch(49493, publicKeyBytes, dataBytes, signature) as Boolean

    /** Signs the data with SHA256withRSA/PSS using the stored RSA private key. */
    @Synchronized
    override fun sign(data: ByteArray): ByteArray = dispatch(62459, data) as ByteArray

    /** Decrypts AES-GCM data with the given key and IV. */
    @Synchronized
    override fun decrypt(secretKey: SecretKey, iv: ByteArray, data: ByteArray): ByteArray =
        dispatch(63540, secretKey, iv, data) as ByteArray

    /** Encrypts the data in GCM mode with a newly generated AES-256 key. */
    @Synchronized
    override fun encrypt(data: ByteArray): EncryptedAesData = dispatch(56013, data) as EncryptedAesData

    override val publicKey: PublicKey get() = dispatch(96835) as PublicKey

    /**
     * Decrypts the given data with the stored RSA private key using OAEP padding with SHA-1 and MGF1.
     *
     * @param data The data to be decrypted.
     * @return The decrypted data.
     */
    override fun decrypt(data: ByteArray): ByteArray = dispatch(12906, data) as ByteArray

    /**
     * Decrypts data using an AES-GCM key from the Android Keystore.
     *
     * The input byte array is expected to have the 12-byte GCM Initialization Vector (IV)
     * prepended to the ciphertext.
     */
    @Synchronized
    override fun decryptWithAlias(alias: String, data: ByteArray): ByteArray = dispatch(6509, alias, data) as ByteArray

    /**
     * Generates the SDK's 2048-bit RSA key pair in the Android Keystore under the alias "SDK_RSA_KEYS".
     */
    @Synchronized
    override fun createKey() {
        dispatch(98083)
    }

    /**
     * Encrypts data with an RSA public key using OAEP padding with SHA-1 and MGF1.
     *
     * @param publicKeyBytes X.509 encoded public key.
     * @param data The data to be encrypted.
     * @return The encrypted data.
     */
    @Synchronized
    override fun encrypt(publicKeyBytes: ByteArray, data: ByteArray): ByteArray = dispatch(46843, publicKeyBytes, data) as ByteArray

    /**
     * Verifies an RS256 signature using the provided public key.
     *
     * @param publicKeyBytes X.509 encoded public key.
     * @param dataBytes      The data that was signed.
     * @param signature      The signature to verify.
     * @return `true` if the signature is valid.
     */
    @Synchronized
    override fun verify(publicKeyBytes: ByteArray, dataBytes: ByteArray, signature: ByteArray): Boolean =
        dispatch(75287, publicKeyBytes, dataBytes, signature) as Boolean

    /**
     * Deletes the keystore entry with the given alias.
     *
     * @param keyAlias The alias of the entry.
     */
    @Synchronized
    override fun deleteKey(keyAlias: String) {
        dispatch(78097, keyAlias)
    }

    /**
     * Creates a 256-bit AES-GCM key in the Android Keystore with the given alias.
     *
     * If a key with the given alias already exists, this method does nothing.
     */
    @Synchronized
    override fun createKey(keyAlias: String) {
        dispatch(15322, keyAlias)
    }

    /**
     * Encrypts data with the AES-GCM key stored under the alias.
     *
     * @return The 12-byte IV followed by the ciphertext.
     */
    @Synchronized
    override fun encryptWithAlias(alias: String, data: ByteArray): ByteArray = dispatch(32342, alias, data) as ByteArray

    /** Deletes the SDK's RSA key pair if present. */
    override fun reset() {
        dispatch(77187)
    }

    /** Runs the operation selected by [op] modulo the runtime key. */
    fun dispatch(op: Int, vararg args: Any?): Any? {
        // The branch is op modulo a value derived from RuntimeFlags.opcodeKey(); a zero divisor
        // throws ArithmeticException, and unlisted branches return null.
        val branch = op % (RuntimeFlags.opcodeKey() xor (0x8ee9e2ed.toInt()))
        return when {
            branch == 1043 -> {
                val publicKeyBytes = args[0] as ByteArray
                val dataBytes = args[1] as ByteArray
                val signature = args[2] as ByteArray
                // This locks the same monitor that @Synchronized members use. Java monitors are
                // reentrant, so calls from a @Synchronized method do not deadlock.
                synchronized(this) {
                    val keySpec = X509EncodedKeySpec(publicKeyBytes)
                    val keyFactory = KeyFactory.getInstance("RSA")
                    val publicKey = keyFactory.generatePublic(keySpec)
                    // PKCS#1 v1.5 with SHA-256 is used here. Signatures made with the PSS branches
                    // will not verify under it, and malformed key bytes throw instead of returning
                    // false.
                    val sig = Signature.getInstance("SHA256WithRSAEncryption")
                    sig.initVerify(publicKey)
                    sig.update(dataBytes)
                    sig.verify(signature)
                }
            }

            branch == 61 -> {
                val data = args[0] as ByteArray
                synchronized(this) {
                    val keyGen = KeyGenerator.getInstance("AES")
                    // Each call gets a fresh key, and it is returned in the result because nothing
                    // else keeps it.
                    keyGen.init(256, random)
                    val key: SecretKey = keyGen.generateKey()
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // 12-byte IV with a 128-bit tag, so the ciphertext is 16 bytes longer than the
                    // data.
                    val iv = ByteArray(12)
                    random.nextBytes(iv)
                    val spec = GCMParameterSpec(128, iv)
                    cipher.init(Cipher.ENCRYPT_MODE, key, spec)
                    val ciphertext = cipher.doFinal(data)
                    EncryptedAesData(iv, key, ciphertext)
                }
            }

            branch == 51 -> {
                val data = args[0] as ByteArray
                synchronized(this) {
                    val sig = Signature.getInstance("SHA256WithRSA/PSS")
                    // These PSS settings (SHA-256, MGF1-SHA256, 32-byte salt, trailer 1) must stay
                    // identical to the verify branch. setParameter has to come before initSign.
                    sig.setParameter(PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1))
                    // The privateKey getter re-enters dispatch and throws IllegalArgumentException
                    // when no RSA pair is stored.
                    sig.initSign(privateKey)
                    sig.update(data)
                    sig.sign()
                }
            }

            branch == 258 -> {
                val sdkKeyAlias = args[0] as String
                synchronized(this) {
                    // An existing entry under this alias is left untouched, whatever its type, so
                    // repeated calls keep one key.
                    if (!keyStore.containsAlias(sdkKeyAlias)) {
                        val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                        // Without setRandomizedEncryptionRequired(false), the Keystore rejects the
                        // caller-generated IV that the encrypt branch passes in.
                        val spec =
                            KeyGenParameterSpec.Builder(sdkKeyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                                .setCertificateSubject(X500Principal("CN = Secured Preference Store, O = Example Org"))
                                .setCertificateSerialNumber(BigInteger.ONE)
                                .setKeySize(256)
                                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                .setRandomizedEncryptionRequired(false)
                                .build()
                        keyGen.init(spec)
                        keyGen.generateKey()
                    }
                }
            }

            branch == 1070 -> {
                val data = args[0] as ByteArray
                // The OAEP settings (SHA-1, MGF1-SHA1, default PSource) must match the encrypt
                // branch. Unlike most branches, this one takes no lock.
                val rsa = Cipher.getInstance("RSA/NONE/OAEPPadding")
                val spec =
                    OAEPParameterSpec(
                        "SHA-1",
                        "MGF1",
                        MGF1ParameterSpec.SHA1,
                        PSource.PSpecified.DEFAULT,
                    )
                // The key was generated with DIGEST_SHA1 allowed, and the Keystore refuses digests
                // outside that list.
                rsa.init(Cipher.DECRYPT_MODE, privateKey, spec)
                rsa.doFinal(data)
            }

            branch == 62 -> {
                val secretKeyAlias = args[0] as String
                val data = args[1] as ByteArray
                synchronized(this) {
                    // A missing alias returns null and a different entry type fails the cast, so
                    // both throw.
                    val entry = keyStore.getEntry(secretKeyAlias, null) as KeyStore.SecretKeyEntry
                    val secretKey = entry.secretKey
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    val iv = ByteArray(12)
                    random.nextBytes(iv)
                    val params = GCMParameterSpec(128, iv)
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey, params)
                    // The output buffer is the IV plus getOutputSize. For 10 bytes of data: 12 +
                    // 10 + 16 = 38.
                    val ciphertext = ByteArray(12 + cipher.getOutputSize(data.size))
                    System.arraycopy(iv, 0, ciphertext, 0, 12)
                    // Writes after the IV, giving the IV-then-ciphertext layout that the decrypt
                    // branch splits at byte 12.
                    cipher.doFinal(data, 0, data.size, ciphertext, 12)
                    ciphertext
                }
            }

            branch == 575 -> {
                val publicKeyBytes = args[0] as ByteArray
                val dataBytes = args[1] as ByteArray
                synchronized(this) {
                    val keySpec = X509EncodedKeySpec(publicKeyBytes)
                    val keyFactory = KeyFactory.getInstance("RSA")
                    val publicKey = keyFactory.generatePublic(keySpec)
                    val rsaCipher = Cipher.getInstance("RSA/NONE/OAEPPadding")
                    val oaepParams =
                        OAEPParameterSpec(
                            "SHA-1",
                            "MGF1",
                            MGF1ParameterSpec.SHA1,
                            PSource.PSpecified.DEFAULT,
                        )
                    rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParams)
                    rsaCipher.doFinal(dataBytes)
                }
            }

            branch == 791 -> {
                // This check makes reset a no-op when no RSA pair exists.
                if (keyStore.containsAlias("SDK_RSA_KEYS")) {
                    keyStore.deleteEntry("SDK_RSA_KEYS")
                } else Unit
            }

            branch == 625 -> {
                val aliasName = args[0] as String
                synchronized(this) {
                    keyStore.deleteEntry(aliasName)
                }
            }

            // Goes through keyPair, which throws IllegalArgumentException when no RSA pair is
            // stored.
            branch == 1071 -> this.keyPair.publicKey
            branch == 56 -> {
                val aesSecretKey = args[0] as SecretKey
                val ivv = args[1] as ByteArray
                val cipherArray = args[2] as ByteArray
                synchronized(this) {
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // The IV must be the one used at encryption. A wrong key, IV or altered data
                    // fails the tag check and throws.
                    val spec = GCMParameterSpec(128, ivv)
                    cipher.init(Cipher.DECRYPT_MODE, aesSecretKey, spec)
                    cipher.doFinal(cipherArray)
                }
            }

            branch == 1073 -> {
                val publicKeyBytes = args[0] as ByteArray
                val dataBytes = args[1] as ByteArray
                val signatureBytes = args[2] as ByteArray
                synchronized(this) {
                    val keySpec = X509EncodedKeySpec(publicKeyBytes)
                    val keyFactory = KeyFactory.getInstance("RSA")
                    val pubKey = keyFactory.generatePublic(keySpec)
                    val signature = Signature.getInstance("SHA256WithRSA/PSS")
                    // Must match the signing parameters exactly, or valid signatures fail to
                    // verify.
                    val pssSpec =
                        PSSParameterSpec(
                            "SHA-256",
                            "MGF1",
                            MGF1ParameterSpec.SHA256,
                            32, // salt length
                            1, // trailer field
                        )
                    signature.setParameter(pssSpec)
                    signature.initVerify(pubKey)
                    signature.update(dataBytes)
                    signature.verify(signatureBytes)
                }
            }

            branch == 53 -> {
                val sdkKeyAlias = args[0] as String
                val data = args[1] as ByteArray
                synchronized(this) {
                    val entry = keyStore.getEntry(sdkKeyAlias, null) as KeyStore.SecretKeyEntry
                    val secretKey = entry.secretKey
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    // The first 12 bytes are the IV, and the rest is ciphertext plus tag. A
                    // 38-byte input decrypts 26 bytes into 10; inputs shorter than 28 bytes throw.
                    val spec = GCMParameterSpec(128, data, 0, 12)
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
                    cipher.doFinal(data, 12, data.size - 12)
                }
            }

            branch == 167 -> {
                synchronized(this) {
                    // The purposes, paddings and digests cover OAEP-SHA1 decryption, PKCS#1 and
                    // PSS signing. A key cannot later be used with options outside these.
                    val builder =
                        KeyGenParameterSpec.Builder(
                            "SDK_RSA_KEYS",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN,
                        )
                            .setKeySize(2048)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1, KeyProperties.SIGNATURE_PADDING_RSA_PSS)
                            .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256)
                            .setRandomizedEncryptionRequired(false)
                    val spec = builder.build()
                    val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
                    kpg.initialize(spec)
                    kpg.generateKeyPair()
                    // Reads the pair back from the Keystore, so the returned keys are the stored
                    // entry's.
                    keyPair
                }
            }

            branch == 3 -> this.keyPair.privateKey
            branch == 4 -> {
                // No entry means null, while an entry of another type throws instead of being
                // treated as absent.
                val keyEntry = keyStore.getEntry("SDK_RSA_KEYS", null)
                if (keyEntry != null) {
                    if (keyEntry !is KeyStore.PrivateKeyEntry) {
                        throw IllegalArgumentException("Alias SDK_RSA_KEYS represents an unexpected type")
                    }
                    // The public key comes from the certificate the Keystore issued at generation.
                    val publicKey = keyEntry.certificate.publicKey
                    val privateKey = keyEntry.privateKey
                    RsaKeyPair(publicKey, privateKey)
                } else {
                    null
                }
            }

            branch == 5 -> {
                this.loadRsaKeyPair()
                    ?: throw IllegalArgumentException("RSA key not found")
            }

            else -> null
        }
    }
}
