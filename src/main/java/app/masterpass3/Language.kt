package app.masterpass3

/**
 * The languages the MasterPass SDK shows its texts in; code is the SDK's language code.
 */
enum class Language(val code: String) {
    TURKISH("tur"),
    ENGLISH("eng")
}
