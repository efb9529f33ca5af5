package app.permission2

/**
 * How the UI answers a refused permission: explain why it is needed and ask again, or send the
 * user to the settings once the system will no longer ask.
 */
enum class DeniedAction {
    SHOW_RATIONALE,
    SHOW_NEVER_ASK_AGAIN
}
