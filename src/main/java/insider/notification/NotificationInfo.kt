package insider.notification

import java.util.Date

/**
 * Common shape for both sources; source decides how a notification is opened.
 */
data class NotificationInfo(
    val text: String,
    val unread: Boolean,
    val language: String,
    val title: String?,
    val url: String?,
    val receivedDate: Date?,
    val source: NotificationSource,
    val id: String
)
