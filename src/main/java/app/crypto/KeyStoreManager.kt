/*
 * Manages a keystore file in the app's files directory that holds one RSA key pair and any number
 * of AES keys, and runs AES-GCM and RSA operations with them. The constructor loads the file or
 * starts empty. The two createKey methods add entries and rewrite the file through saveKeyStore,
 * while deleteKey and reset change only the loaded keystore. AES keys are stored by padding them,
 * wrapping them in fixed certificate text and saving the parsed certificate, and deriveKey
 * reverses this for encryptWithAlias and decryptWithAlias. RSA operations read the pair under
 * SDK_RSA_KEYS, which createKey() must have stored first, or the key getters throw.
 */
package app.crypto

import android.content.Context
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.MGF1ParameterSpec
import java.security.spec.RSAKeyGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

class KeyStoreManager(@JvmField val context: Context) : KeyVault {

    /**
     * Loaded once at construction with no password: from keystore.jks if that file exists,
     * otherwise as an empty keystore, so entries saved in an earlier run are visible to every
     * method here.
     */
    @JvmField
    val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
        val file = File("${context.filesDir.path}/keystore.jks")
        if (!file.exists()) {
            load(null)
        } else {
            FileInputStream(file).use { load(it, null) }
        }
    }

    /**
     * One generator shared by the encrypt methods for fresh AES keys and for the 12-byte GCM IVs.
     */
    @JvmField
    val secureRandom = SecureRandom()

    @Synchronized
    override fun createKey(keyAlias: String) {
        // Does nothing when the alias already exists, so repeated calls keep the first key;
        // otherwise a 256-bit AES key is stored and the whole keystore file is rewritten.
        if (!keyStore.containsAlias(keyAlias)) {
            val keyGenerator = KeyGenerator.getInstance("AES").apply {
                init(256)
            }
            val secretKey = keyGenerator.generateKey()
            storeSecretKey(keyAlias, secretKey)
            saveKeyStore(context, keyStore)
        }
    }

    // The AES key is kept in the keystore as the body of a certificate entry
    fun storeSecretKey(alias: String, secretKey: SecretKey) {
        // A 32-byte key plus 28 zero bytes gives 60 bytes, which Base64 turns into exactly 80
        // characters with no padding; deriveKey later drops the same 28 bytes.
        val encodedSecret = secretKey.encoded + ByteArray(28)
        val body = Base64.encode(encodedSecret, Base64.NO_PADDING or Base64.NO_WRAP)

        // Construct the PEM structure
        val pemByteArray = ByteArrayOutputStream().apply {
            write(certificatePrefix)
            write(body)
            write(certificateSuffix)
        }.toByteArray()
        // The prefix, key text and suffix are parsed as one PEM certificate, and a parse failure
        // throws before the alias is set; the entry stays in memory only until saveKeyStore runs.
        val certificateFactory = CertificateFactory.getInstance("X.509")
        pemByteArray.inputStream().use {
            val certificate = certificateFactory.generateCertificate(it)
            keyStore.setCertificateEntry(alias, certificate)
        }

    }

    /**
     * Uses a new random 256-bit key on each call instead of a stored one, and returns that key and
     * the IV with the ciphertext so the caller can pass them back to decrypt(secretKey, iv, data).
     */
    @Synchronized
    override fun encrypt(data: ByteArray): EncryptedAesData {
        val secretKey = KeyGenerator.getInstance("AES").apply {
            init(256, secureRandom)
        }.generateKey()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val iv = ByteArray(12).also { secureRandom.nextBytes(it) }
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec)
        return EncryptedAesData(iv, secretKey, cipher.doFinal(data))
    }

    @Synchronized
    override fun encryptWithAlias(alias: String, data: ByteArray): ByteArray {
        // A missing alias gives a null certificate, which fails at deriveKey's non-null parameter.
        val secretKey = deriveKey(keyStore.getCertificate(alias))
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val iv = ByteArray(12).also { secureRandom.nextBytes(it) }
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec)

        // For GCM the output size is the input plus the 16-byte tag, so 100 bytes of data give 116
        // bytes here and a 128-byte result after the 12-byte IV.
        val ciphertextLength = cipher.getOutputSize(data.size)
        val encryptedData = ByteArray(iv.size + ciphertextLength).apply {
            System.arraycopy(iv, 0, this, 0, iv.size)
            // Writes the ciphertext and tag straight after the IV, which produces the IV-first
            // layout that decryptWithAlias expects.
            cipher.doFinal(data, 0, data.size, this, iv.size)
        }
        return encryptedData
    }

    // Recovers the AES key from the body of a certificate written by storeSecretKey
    @Synchronized
    fun deriveKey(certificate: Certificate): SecretKey {
        // Base64-encodes the stored certificate with default line wrapping, takes the text between
        // the first two XXX markers, strips the newlines and decodes it back to bytes.
        val pemData = Base64.decode(Base64.encodeToString(certificate.encoded, 0).split("XXX".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].replace("\n", ""), Base64.DEFAULT)
        // Removes the 28 filler bytes that storeSecretKey appended, which leaves the 32-byte AES
        // key.
        val decodedKey = pemData.dropLast(28).toByteArray()
        return SecretKeySpec(decodedKey, "AES")
    }

    @Synchronized
    override fun verifySignature(publicKey: ByteArray, data: ByteArray, signature: ByteArray): Boolean {
        val publicKeyObj = parsePublicKey(publicKey)
        // RSASSA-PSS with SHA-256 from a Bouncy Castle provider created on each call; it checks
        // signatures made by sign, not those checked by verify's PKCS#1 v1.5 scheme.
        val signerProvider = Signature.getInstance("SHA256WithRSA/PSS", BouncyCastleProvider()).apply {
            initVerify(publicKeyObj)
            update(data)
        }
        return signerProvider.verify(signature)
    }

    @Synchronized
    override fun deleteKey(keyAlias: String) {
        // Removes the entry only from the loaded keystore; the file keeps it until a later
        // saveKeyStore.
        keyStore.deleteEntry(keyAlias)
    }

    @Synchronized
    override fun decrypt(secretKey: SecretKey, iv: ByteArray, data: ByteArray): ByteArray {
        // Reverses encrypt(data) given its key and IV; the data must carry the 16-byte tag at its
        // end, and a wrong key, wrong IV or altered data makes doFinal throw.
        return Cipher.getInstance("AES/GCM/NoPadding").run {
            // Initialize the cipher for decryption mode
            init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
            // Decrypt the data and return the result
            doFinal(data)
        }
    }

    @Synchronized
    override fun sign(data: ByteArray): ByteArray {
        // Signs with the private key under SDK_RSA_KEYS using RSASSA-PSS and SHA-256, which
        // matches verifySignature.
        val key = privateKey
        return Signature.getInstance("SHA256WithRSA/PSS", BouncyCastleProvider()).run {
            initSign(key)
            update(data)
            sign()
        }
    }

    // The first 12 bytes of data are the IV, the rest is the ciphertext
    @Synchronized
    override fun decryptWithAlias(alias: String, data: ByteArray): ByteArray {
        val key = deriveKey(keyStore.getCertificate(alias))
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            // Input shorter than 12 bytes cannot hold an IV and makes these calls throw; a failed
            // tag check also throws from doFinal.
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data, 0, 12))
        }
        return cipher.doFinal(data, 12, data.size - 12)
    }

    @Synchronized
    override fun decrypt(data: ByteArray): ByteArray {
        val key = privateKey
        // RSA-OAEP with SHA-1 for both the digest and MGF1 uses the same parameters as
        // encrypt(publicKey, data), so that method's output can be decrypted here.
        val cipher = Cipher.getInstance("RSA/NONE/OAEPPadding")
        val params = OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        cipher.init(Cipher.DECRYPT_MODE, key, params)
        return cipher.doFinal(data)
    }

    @Synchronized
    override fun verify(publicKey: ByteArray, data: ByteArray, signature: ByteArray): Boolean {
        val key = parsePublicKey(publicKey)
        // PKCS#1 v1.5 signature check with SHA-256 on the default provider, unlike
        // verifySignature.
        val signer = Signature.getInstance("SHA256withRSA")
        signer.initVerify(key)
        signer.update(data)
        return signer.verify(signature)
    }

    override val publicKey: PublicKey
        get() {
            // Read from the certificate stored with the RSA pair; throws IllegalArgumentException
            // when createKey() has not run or reset has removed the pair.
            val certificate = keyStore.getCertificate("SDK_RSA_KEYS") ?: throw IllegalArgumentException("RSA key not found")
            return certificate.publicKey
        }

    private val privateKey: PrivateKey
        get() {
            val key = keyStore.getKey("SDK_RSA_KEYS", null) ?: throw IllegalArgumentException("RSA key not found")
            return key as PrivateKey
        }

    // Helper method to parse a DER-encoded public key byte array into a PublicKey object
    fun parsePublicKey(publicKey: ByteArray): PublicKey {
        // Expects an X.509 SubjectPublicKeyInfo DER encoding; other bytes make generatePublic
        // throw.
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKey))
    }

    fun saveKeyStore(context: Context, keyStore: KeyStore) {
        val keyStoreFile = File("${context.filesDir.path}/keystore.jks")
        // Rewrites keystore.jks in full with no password, replacing whatever the file held.
        FileOutputStream(keyStoreFile).use { keyStore.store(it, null) }
    }

    override fun reset() {
        // Only removes the RSA pair from memory and does not save, so a keystore reloaded from the
        // file still holds the pair until the next save.
        if (keyStore.containsAlias("SDK_RSA_KEYS")) {
            keyStore.deleteEntry("SDK_RSA_KEYS")
        }
    }

    @Synchronized
    override fun encrypt(publicKey: ByteArray, data: ByteArray): ByteArray {
        val keySpec = X509EncodedKeySpec(publicKey)
        val keyFactory = KeyFactory.getInstance("RSA")
        val key = keyFactory.generatePublic(keySpec)
        val cipher = Cipher.getInstance("RSA/NONE/OAEPPadding")
        val params = OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        cipher.init(Cipher.ENCRYPT_MODE, key, params)
        // With a 2048-bit key and SHA-1 OAEP the data can be at most 256 - 2*20 - 2 = 214 bytes;
        // longer input makes doFinal throw.
        return cipher.doFinal(data)
    }

    @Synchronized
    override fun createKey() {
        // Always makes a new 2048-bit pair with exponent 65537 and replaces any pair already under
        // SDK_RSA_KEYS, unlike createKey(alias), which keeps an existing key.
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA").apply {
            initialize(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
        }
        val keyPair = keyPairGenerator.generateKeyPair()

        // Validity starts 26 hours before now and runs 100 years after now.
        val startDate = Calendar.getInstance().apply {
            add(Calendar.HOUR_OF_DAY, -26)
        }
        val endDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, 100)
        }
        val contentSigner = JcaContentSignerBuilder("SHA256WithRSAEncryption").build(keyPair.private)
        // Signed with the new pair's own private key and given serial number 1; it supplies the
        // certificate chain that setKeyEntry requires for a private key.
        val certificate = JcaX509v3CertificateBuilder(
            X500Name("CN=Subject"), // Subject
            BigInteger.ONE, // Serial number
            startDate.time, // Start date
            endDate.time, // Expiry date
            X500Name("CN=CA"), // Issuer
            keyPair.public // Public key
        ).build(contentSigner)

        val cert = JcaX509CertificateConverter().getCertificate(certificate)
        keyStore.setKeyEntry(
            RSA_KEY_ALIAS, // Alias
            keyPair.private, // Private key
            null, // Password
            arrayOf(cert) // Certificate chain
        )
        saveKeyStore(context, keyStore)
        // Reading both getters after saving makes the method throw if the stored pair cannot be
        // read back.
        privateKey
        publicKey
    }

    companion object {
        private const val RSA_KEY_ALIAS = "SDK_RSA_KEYS"
        /**
         * Turns the certificate text constants into bytes.
         */
        @JvmField
        val charset = charset("UTF-8")
        /**
         * PEM header and fixed Base64 text ending in the XXX marker; storeSecretKey places the key
         * text right after it, and deriveKey splits on the marker.
         */
        @JvmField
        val certificatePrefix = """-----BEGIN CERTIFICATE-----
MIICkjCCAfugAwIBAgIBADANBgkqhkiG9w0BAQIFADA7MQswCQYDVQQGEwJVUzEN
MAsGA1UEChMESmF2YTEdMBsGA1UECxMUU3VuSlNTRSBUZXN0IFNlcml2Y2UwHhcN
MTExMTE4MTExNDA0WhcNMzIxMDI4MTExNDA0WjA7MQswCQYDVQQGEwJVUzENMAsG
A1UEChMESmF2YTEdMBsGA1UECxMUU3VuSlNTRSBUZXN0IFNlcml2Y2UwgZ8wDQYJ
KoZIhvcNAQEBBQADgY0AMIGJAoGBAPGyB9tugUGgxtdeqe0qJEwf9x1Gy4BOi1yR
wzDZY4H5LquvIfQ2V3J9X1MQENVsFvkvp65ZcFcy+ObOucXUUPFcd/iw2DVb5QXA
ffyeVqWD56GPi8Qe37wrJO3L6fBhN9oxp/BbdRLgjU81zx8qLEyPODhPMxV4OkcA
SDwZTSxxAgMBAAGjgaUwgaIwHQYDVR0OBBYEFLOAtr/YrYj9H04EDLA0fd14jisF
MGMGA1UdIwRcMFqAFLOAtr/YrYj9H04EDLA0fd14jisFoT+kPTA7MQswCQYDVQQG
EwJVUzENMAsGA1UEChMESmF2YTEdMBsGA1UECxMUU3VuSlNTRSBUZXN0IFNlcml2
Y2WCAQAwDwYDVR0TAQH/BAUwAwEB/zALBgNVHQ8EBAMCAQYwDQYJKoZIhvcNAQEC
BQADgYEAr8ExpXu/FTIRiMzPm0ubqwME4lniilwQUiEOD/4BQADgYEAr8ExpXu/F
TIRiMzPmubZZZZZZZZZZZZZZXXX
""".toByteArray(charset)
        /**
         * Opens with a newline and the closing XXX marker, followed by fixed text and the PEM
         * footer.
         */
        @JvmField
        val certificateSuffix = """
XXXRGvtM=
-----END CERTIFICATE-----""".toByteArray(charset)
    }
}
