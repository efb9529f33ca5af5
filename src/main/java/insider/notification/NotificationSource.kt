package insider.notification

/**
 * Which SDK delivered a notification to the inbox: AppConnect or Insider.
 */
enum class NotificationSource {
    APP_CONNECT,
    INSIDER
}
