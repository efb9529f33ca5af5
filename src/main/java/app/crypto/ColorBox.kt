package app.crypto

/** The encrypted stores: each has its own preferences file and its own vault key. */
enum class ColorBox(val prefsName: String, val keyAlias: String) {
    COLORBOX_BLACK("colorbox_black", "COLORBOX_BLACK"),
    COLORBOX_GREY("colorbox_grey", "COLORBOX_GREY"),
}
