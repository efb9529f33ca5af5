package app.flow2

/**
 * The algorithms CryptoEncryptor encrypts with; a symmetric one takes the key text itself, an
 * asymmetric one a public key.
 */
enum class CipherAlgorithm(val algorithmName: String) {
    AES("AES"),
    RSA("RSA");

    fun isSymmetric(): Boolean = this == AES
}
