/*
 * Converts an SDK inbox message into the app's NotificationInfo, tagged with the current language
 * and an APP_CONNECT source.
 */
package app.connect

import com.valranix.appconnect.sdk.inbox.InboxMessage
import app.localization.LocalizationHelper
import insider.notification.NotificationInfo
import insider.notification.NotificationSource

internal fun InboxMessage.mapToNotification(): NotificationInfo? {
    // Yields null when the payload, its push notification or the content body is missing; only the
    // exact status "UNREAD" marks the result unread.
    return this.getPayload()?.getPushNotification()?.let { pushMessage ->
        val body = pushMessage.getContentBody() ?: return null
        NotificationInfo(
            id = id.toLong().toString(),
            text = body,
            receivedDate = receivedDate,
            unread = status == "UNREAD",
            language = LocalizationHelper.instance.getCurrentLanguageTag(),
            title = pushMessage.getContentTitle(),
            url = pushMessage.getNotificationImageUrl(),
            source = NotificationSource.APP_CONNECT
        )
    }
}
