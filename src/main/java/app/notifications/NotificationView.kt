/*
 * Screen contract the presenter drives. updateList defaults drawableList to null, so text-only
 * lists can omit it.
 */
package app.notifications

import android.graphics.drawable.Drawable
import insider.notification.NotificationInfo
import mvp2.BackNavigationWarningHost

interface NotificationView : BackNavigationWarningHost {
    fun showLoadingState()

    fun showErrorState()

    fun showEmptyState()

    fun isViewActive(): Boolean

    override fun hideProgress()

    fun updateList(notificationList: List<NotificationInfo>, drawableList: List<Drawable>? = null)

    fun removeNotificationView(model: NotificationInfo)
}
