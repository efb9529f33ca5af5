package sdk.appconnect

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.connect.AppConnectManager
import com.google.firebase.messaging.RemoteMessage
import com.lorberix.mea.pegasus.ui.membership.notification.NotificationActivity
import com.lorberix.mea.pegasus.ui.service.PGSFirebaseMessagingService
import com.valranix.appconnect.sdk.AppConnect
import com.valranix.appconnect.sdk.core.event.Event
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig
import com.valranix.appconnect.sdk.inbox.InboxMessage
import insider.notification.NotificationRepository
import insider.notification.NotificationSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.time.Duration

/**
 * The messaging SDK's jobs as the app drives them: its analytics calls through AppConnectManager,
 * the push token and the received pushes through the app's messaging service, and the inbox shown
 * on the notifications screen. The app's SDK key is in the hidden native library, so the
 * Application leaves the SDK unstarted; here it is built with the SDK's own Builder, the manager's
 * configs, a test key and an address on this machine, and handed to the manager as its init does.
 */
@RunWith(RobolectricTestRunner::class)
class AppConnectJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = backend.Backend.stop()

    private fun connect(key: String): AppConnect {
        val connect = AppConnect.Builder(app, key)
            .withScreenTrackingConfig(AppConnectManager.screenTrackingConfig)
            .withUrl("http://127.0.0.1:1/")
            .withInAppMessagingConfig(AppConnectManager.inAppMessagingConfig)
            .withInboxConfig(AppConnectInboxConfig())
            .build()
        AppConnectManager::class.java.getDeclaredField("connect").apply { isAccessible = true }.set(null, connect)
        return connect
    }

    private fun <T> waitFor(probe: () -> T, done: (T) -> Boolean): T {
        var value = probe()
        repeat(100) {
            if (done(value)) return value
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
            value = probe()
        }
        return value
    }

    private fun events(connect: AppConnect): List<Event> {
        var stored: List<Event>? = null
        connect.appConnectDatabase.eventDB.getTopRecords({ stored = it }, 100)
        return waitFor({ stored }, { it != null }).orEmpty()
    }

    private fun service() = Robolectric.buildService(PGSFirebaseMessagingService::class.java).create().get()

    @Test
    fun aLoginTrackedByTheAppIsStoredAsAnSdkEvent() {
        val connect = connect("jobs-event-key")

        AppConnectManager.trackLogin("05321234567", "Ayse", "Yilmaz", "Login")

        val login = waitFor({ events(connect) }, { list -> list.any { it.eventName == "login" } })
            .first { it.eventName == "login" }
        assertEquals("05321234567", login.attributes.get("PhoneNumber"))
    }

    @Test
    @Config(shadows = [PlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
    fun aNewPushTokenReachesTheSdkThroughTheMessagingService() {
        val connect = connect("jobs-token-key")

        service().onNewToken("fcm-token-1")

        assertEquals("fcm-token-1", waitFor({ connect.coreClient.deviceManager.device.pushToken }, { it != null }))
    }

    @Test
    fun aReceivedPushIsListedOnTheNotificationsScreen() {
        connect("jobs-inbox-key")

        service().onMessageReceived(push("jobs-inbox-key", "77", "Gate changed", "Your flight now boards at gate 204"))
        // The notifications screen's presenter refreshes the list this way as it loads.
        NotificationRepository.startRefresh()

        val listed = waitFor({ NotificationRepository.notificationList.toList() }, { list -> list.any { it.title == "Gate changed" } })
            .single { it.title == "Gate changed" }
        assertEquals("Your flight now boards at gate 204", listed.text)
        assertEquals(NotificationSource.APP_CONNECT, listed.source)
        assertTrue(NotificationRepository.unreadState.value)

        val screen = Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity.buildConfig().clazz))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.recyclerViewNotifications.isShown)
        assertTrue(texts(screen.recyclerViewNotifications).contains("Gate changed"))
    }

    @Test
    fun aNotificationRemovedOnTheScreenIsDeletedFromTheInbox() {
        val connect = connect("jobs-delete-key")
        service().onMessageReceived(push("jobs-delete-key", "78", "Seat changed", "Your seat is now 12A"))
        NotificationRepository.startRefresh()
        val listed = waitFor({ NotificationRepository.notificationList.toList() }, { list -> list.any { it.title == "Seat changed" } })
            .single { it.title == "Seat changed" }
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity.buildConfig().clazz))
            .setup().get()

        // The row's remove action reports the notification to the screen, which hands it to its presenter.
        screen.onNotificationSelected(listed)

        assertTrue(waitFor({ NotificationRepository.notificationList.toList() }, { list -> list.none { it.title == "Seat changed" } }).none { it.title == "Seat changed" })
        var inbox: List<InboxMessage>? = null
        connect.inboxClient.getMessages(AppConnectManager.getInboxQuery()) { inbox = it }
        assertTrue(waitFor({ inbox }, { it != null })!!.none { it.payload?.pushNotification?.contentTitle == "Seat changed" })
    }

    @Test
    fun aMemberIsTheSdksCustomerUnderTheNumberWithoutTheLeadingZeros() {
        val connect = connect("jobs-user-key")

        // Without a customer id the name and points are dropped; with one, "0090..." loses its "00".
        AppConnectManager.identifyUserWithAttributes("Ayse", "Yilmaz", null, 120.0)
        AppConnectManager.identifyUserWithAttributes("Ayse", "Yilmaz", "00905321234567", 120.0)

        assertEquals("905321234567", waitFor({ connect.coreClient.customerManager.customerId }, { it != null }))
    }

    private fun push(key: String, id: String, title: String, body: String) = RemoteMessage.Builder("app@fcm").setData(
        mapOf("source" to "Connect", "sdkKey" to key, "pushId" to id, "store" to "true", "title" to title, "body" to body)
    ).build()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** A device with Google Play services, which the push SDK needs to take a token (the host has none). */
@Implements(GoogleApiAvailability::class)
class PlayServices {
    @Implementation
    fun isGooglePlayServicesAvailable(context: android.content.Context): Int = ConnectionResult.SUCCESS
}
