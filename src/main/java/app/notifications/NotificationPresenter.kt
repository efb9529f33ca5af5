package app.notifications

import android.graphics.drawable.Drawable
import analytics2.AnalyticsTracker
import analytics3.ScreenName
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import im.InsiderAnalyticsRepository
import insider.notification.NotificationInfo
import insider.notification.NotificationRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationPresenter(
    private val insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BaseDialogPresenter<NotificationView>(), DialogListener {

    /**
     * Empty shows the empty state; any notification with a non-empty URL waits for images;
     * otherwise the list shows at once.
     */
    fun loadNotifications() {
        val repository = NotificationRepository
        insiderAnalyticsRepository.logNotificationsOpened()
        repository.startRefresh()
        val notifications = repository.notificationList
        if (notifications.isEmpty()) {
            getView().showEmptyState()
        } else if (notifications.any { BooleanUtils.isTrue(it.getUrl()?.isNotEmpty()) }) {
            loadNotificationImages(notifications)
        } else {
            updateNotificationList(notifications)
        }
    }

    private fun loadNotificationImages(notificationList: List<NotificationInfo>) {
        getView().showLoadingState()
        // Two paths can show the list: this 3000 ms timeout, using whatever drawables the
        // repository holds, and the drawableResult subscription below. Both may run, so the list
        // can be set twice.
        getLifecycleScope()?.launch(block = {
            // Shows the list after three seconds even if the images have not arrived yet
            delay(3000)
            onNotificationsUpdated(notificationList)
        })
        val disposable = NotificationRepository.drawableResult
                .u(kb0.a_2.b())
                .p(ra0.a_2.a())
                .subscribe({ showNotifications(notificationList, it) }, {})
        // Registered so the subscription is disposed with the presenter.
        addDisposable(disposable)
    }

    private fun updateNotificationList(notificationList: List<NotificationInfo>) {
        getView().updateList(notificationList)
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // The base class handles its own dialogs first; a click it handles returns true here.
        if (!super.onDialogButtonClick(dialogTag, buttonTag)) {
            return when (dialogTag) {
                "TAG_NOTIFICATION_REMOVE_ALL" -> {
                    when (buttonTag) {
                        // Button 23 on the remove-all dialog calls openAppConnect, logs the event
                        // and shows the empty state.
                        23 -> {
                            NotificationRepository.openAppConnect()
                            AnalyticsTracker.instance.trackEvent("Push Notifications", "Delete All Notifications")
                            getView().showEmptyState()
                            true
                        }
                        else -> false
                    }
                }
                else -> false
            }
        }

        return true
    }

    private fun showNotifications(notificationList: List<NotificationInfo>, drawableList: List<Drawable>?) {
        when {
            // Updates are dropped once the view is inactive.
            !getView().isViewActive() -> return
            else -> {
                val view = getView()
                view.hideProgress()
                view.updateList(notificationList, drawableList)
            }
        }
    }

    private fun onNotificationsUpdated(notificationList: List<NotificationInfo>) {
        when {
            // The delayed coroutine checks attachment first, since the view may be gone after 3000
            // ms.
            !hasView() -> return
            else -> {
                @Suppress("UNCHECKED_CAST")
                val drawableList = NotificationRepository.drawableList as List<Drawable>
                showNotifications(notificationList, drawableList)
            }
        }
    }

    fun onRetryClicked() {
        getView().showErrorState()
    }

    fun deleteNotification(model: NotificationInfo) {
        NotificationRepository.openNotification(model)
        AnalyticsTracker.instance.trackEvent("Push Notifications", "Delete Notifications")
        getView().removeNotificationView(model)
    }

    fun openNotificationsScreen() {
        AnalyticsTracker.instance.trackScreenView(ScreenName.NOTIFICATIONS)
    }

    fun openHomePage() {
        getView().onNavigationEvent(HomePageActivity.createIntent())
    }
}
