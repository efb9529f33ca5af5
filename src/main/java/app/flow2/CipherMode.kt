package app.flow2

/**
 * The block cipher mode of a cipher transformation, by its JCA name.
 */
enum class CipherMode(val modeName: String) {
    ECB("ECB")
}
