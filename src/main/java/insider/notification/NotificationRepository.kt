package insider.notification

import android.graphics.drawable.Drawable
import app.campaign.FetchState
import app.connect.AppConnectManager
import app.connect.mapToNotification
import app.context.AppContextProvider
import com.bumptech.glide.Glide
import com.lorberix.mea.pegasus.core.util.InsiderNotificationManager
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lb0.c_2
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import oa0.l_2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

object NotificationRepository {

    private val drawableResultRef: AtomicReference<c_2<List<Drawable>>> = AtomicReference(c_2.x())

    private val fetchStateRef = AtomicReference(FetchState.UN_FETCHED)

    /**
     * holds all notifications which come either from AppConnect or Insider
     */
    private val notifications = mutableListOf<NotificationInfo>()

    /**
     * holds the drawables of the loaded notifications, null until loaded
     */
    private val drawables = mutableListOf<Drawable?>()

    /**
     * reference holder for the job of request
     */
    private var refreshJob: Job? = null
    /**
     * flow for the most recent unread status
     */
    private val unreadFlow = MutableStateFlow(false)

    /**
     * Unread notification status of user
     */
    val unreadState = unreadFlow.asStateFlow()

    /**
     * drawables of the loaded notifications
     */
    val drawableList: List<Drawable?>
        get() = drawables

    /**
     * all loaded notifications
     */
    val notificationList: List<NotificationInfo>
        get() = notifications

    val drawableResult: l_2<List<Drawable>>
        get() {
            if (fetchStateRef.get() == FetchState.WAITING) {
                return l_2.n(drawableResultRef.get().y())!!
            } else {
                loadImages()
            }
            return drawableResultRef.get()!!
        }

    /**
     * appends new notification to users notification list
     */
    fun addNotification(notification: NotificationInfo) {
        // The whole list is rebuilt, so the new item takes its date-sorted place, and an undated
        // item goes after all dated ones.
        publishNotifications(notifications + notification)
    }

    /**
     * retrieves all drawables of loaded notifications
     */
    fun loadImages() {
        // No new load starts while the state is WAITING.
        if (fetchStateRef.get() != FetchState.WAITING) {
            // Each notification gets a null slot so drawables stay index-aligned with
            // notifications and every listener fills its own slot.
            drawables.clear()
            notifications.forEachIndexed { index, notificationInfo ->
                drawables.add(null)
                Glide.with(AppContextProvider.getApplication().applicationContext)
                    .load(notificationInfo.url)
                    .listener(DrawableLoadListener(index))
                    .submit()
            }
        }
    }

    fun openInsider() {
        InsiderNotificationManager().syncReadNotificationIds()
        // Refresh runs only from the callback, after AppConnect has marked its messages read.
        AppConnectManager.readAllMessages { startRefresh() }
    }

    fun openAppConnect() {
        InsiderNotificationManager().syncDeletedNotificationIds()
        AppConnectManager.deleteAllMessages { startRefresh() }
    }

    fun openNotification(model: NotificationInfo) {
        when (model.source) {
            NotificationSource.APP_CONNECT -> {
                AppConnectManager.deleteMessage(model.id) { startRefresh() }
            }
            NotificationSource.INSIDER -> {
                // Insider deletion takes no callback, so the refresh starts right after the id is
                // recorded.
                InsiderNotificationManager().addDeletedNotificationId(model.id)
                startRefresh()
            }
        }
    }

    private fun publishNotifications(newNotificationList: List<NotificationInfo>) {
        // Dated items are sorted newest first, and undated ones follow in their incoming order.
        val allHaveDateViews = newNotificationList.partition { it.receivedDate != null }

        notifications.clear()
        notifications.addAll(allHaveDateViews.first.sortedWith(NotificationDateComparator()))
        notifications.addAll(allHaveDateViews.second)

        // Recomputed from the whole list, so an empty list sets the flag to false.
        unreadFlow.value = notifications.any { it.unread }
    }

    // newest first
    private class NotificationDateComparator : Comparator<NotificationInfo> {
        override fun compare(first: NotificationInfo, second: NotificationInfo): Int {
            // Reversed arguments sort newest first. Null dates never reach here.
            return compareValues(second.receivedDate, first.receivedDate)
        }
    }

    private class DrawableLoadListener(private val index: Int) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // The last index signals completion even when its load fails. Failed slots stay null.
            if (index == notifications.lastIndex) {
                fetchStateRef.set(FetchState.FETCHED)
                drawableResultRef.get().onSuccess(drawables as List<Drawable>)
            }
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            drawables[index] = resource
            if (index == notifications.lastIndex) {
                fetchStateRef.set(FetchState.FETCHED)
                drawableResultRef.get().onSuccess(drawables as List<Drawable>)
            }
            return true
        }
    }

    fun startRefresh() {
        // A cancelled refresh that has not yet passed its joins never publishes over a newer one.
        refreshJob?.cancel()
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            val list = Collections.synchronizedList(mutableListOf<NotificationInfo>())
            // Both sources load concurrently. A failure in either cancels the refresh, so nothing
            // is published.
            val job1 = launch {
                val firebaseMessages = AppConnectManager.fetchMessages()
                list.addAll(firebaseMessages.mapNotNull { message -> message.mapToNotification() })
            }
            val job2 = launch {
                // An Insider item is unread unless its campId string is in this list.
                val readIds = InsiderNotificationManager().readNotificationIdList
                val insiderMessages =
                    InsiderNotificationManager().getUnreadNotifications().mapNotNull { insiderNotification ->
                        insiderNotification.toNotificationInfo(
                            readIds.contains(insiderNotification.campId.toString()).not()
                        )
                    }
                list.addAll(insiderMessages)
            }
            // Publishing waits for both sources, so the list holds results from both.
            job1.join()
            job2.join()
            publishNotifications(list)
        }
    }

}
