/*
 * Callback that is handed a notification the user picked.
 */
package app.notifications

import insider.notification.NotificationInfo

interface NotificationListener {
    fun onNotificationSelected(model: NotificationInfo)
}
