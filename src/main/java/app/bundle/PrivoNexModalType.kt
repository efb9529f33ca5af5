package app.bundle

/** Where the package upgrade modal was opened from. */
enum class PrivoNexModalType {
    AVAILABILITY,
    BOOKING,
}
