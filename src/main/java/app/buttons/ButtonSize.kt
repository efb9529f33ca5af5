package app.buttons

/** The button heights the design offers, largest first; X_SMALL and TINY share a height in some styles. */
enum class ButtonSize {
    LARGE,
    MEDIUM,
    SMALL,
    X_SMALL,
    TINY,
}

/** The same sizes under the name the button composables use. */
typealias PgsButtonSize = ButtonSize
