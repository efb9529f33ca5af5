package app.flow2

/**
 * The paddings CryptoEncryptor's transformation names.
 */
enum class CipherPadding(val paddingName: String) {
    PKCS1_PADDING("PKCS1Padding"),
    PKCS5_PADDING("PKCS5Padding")
}
