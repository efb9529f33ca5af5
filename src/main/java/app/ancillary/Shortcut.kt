package app.ancillary

/** The flight assistant's shortcuts to buy an extra for the flight. */
enum class Shortcut {
    ADD_BAGGAGE,
    CHOOSE_SEAT,
    BUNDLE_UPGRADE
}
