package app.lanralia

/**
 * Where in the app the feedback survey is offered; each has its own survey app id and access key.
 */
enum class LanraliaEntryPoint {
    BOOKING,
    CHECKIN
}
