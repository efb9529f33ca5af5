package deeplink

/**
 * The links DeepLinkNavigatorActivity resolves itself, with a request where one is needed.
 */
enum class DeepLinkType {
    BOARDING_PASS,
    CHECKIN,
    PASSWORD_SET,
    NOTIFICATION_SETTINGS
}
