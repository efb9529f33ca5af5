package sdk.appconnect

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.Backend
import app.connect.AppConnectManager
import com.google.firebase.messaging.RemoteMessage
import com.lorberix.mea.pegasus.ui.membership.notification.NotificationActivity
import com.lorberix.mea.pegasus.ui.service.PGSFirebaseMessagingService
import com.valranix.appconnect.sdk.AppConnect
import com.valranix.appconnect.sdk.ApplicationContextProvider
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigFetchJobService
import com.valranix.appconnect.sdk.scheduler.WorkManagerJobScheduler
import com.valranix.appconnect.sdk.core.event.Attributes
import com.valranix.appconnect.sdk.core.event.AppConnectEventDispatchJobService
import com.valranix.appconnect.sdk.core.event.Event
import com.valranix.appconnect.sdk.iamessaging.InAppMessageActivity
import com.valranix.appconnect.sdk.iamessaging.InAppMessagingManager
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig
import com.valranix.appconnect.sdk.inbox.InboxMessage
import insider.notification.NotificationRepository
import insider.notification.NotificationSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.time.Duration
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The messaging SDK's jobs as the app drives them: its analytics calls through AppConnectManager,
 * the push token and the received pushes through the app's messaging service, and the inbox shown
 * on the notifications screen. The app's SDK key is in the hidden native library, so the
 * Application leaves the SDK unstarted; here it is built with the SDK's own Builder, the manager's
 * configs, a test key and the address of its backend's stand-in, and handed to the manager as its
 * init does.
 */
@RunWith(RobolectricTestRunner::class)
class AppConnectJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        WorkManagerImpl.setDelegate(null)
        Backend.stop()
    }

    /**
     * On a device WorkManager, which runs the SDK's jobs, starts from the libraries' manifest
     * (androidx.startup); this host's manifest lacks it, so a test that needs the jobs starts it.
     */
    private fun startWorkManager() {
        val configuration = Configuration.Builder().build()
        // The library's own factory (internal to Kotlin callers), as its test helper uses it.
        val create = Class.forName("androidx.work.impl.WorkManagerImplExtKt").getMethod(
            "createWorkManager", android.content.Context::class.java, Configuration::class.java, TaskExecutor::class.java
        )
        WorkManagerImpl.setDelegate(create.invoke(null, app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)) as WorkManagerImpl)
    }

    /**
     * Runs the SDK's jobs of one kind that WorkManager holds, as it does once their constraint (a
     * connected network) is met, which its scheduler never sees in this host.
     */
    private fun runJobs(service: Class<out Worker>) {
        val background = Executors.newSingleThreadExecutor()
        val jobs = waitFor({
            background.submit<List<WorkSpec>> {
                val specs = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
                specs.getAllWorkSpecIds().mapNotNull { specs.getWorkSpec(it) }
                    .filter { it.workerClassName == service.name && it.state == WorkInfo.State.ENQUEUED }
                    // Only the current instance's: an earlier test's instance, started before its
                    // WorkManager was there, hands its held jobs to the first WorkManager that comes.
                    .filter { it.input.getString(WorkManagerJobScheduler.KEY_INSTANCE_ID) == AppConnectManager.connect!!.config.instanceId }
            }.get()
        }, { it.isNotEmpty() })
        assertFalse(jobs.isEmpty())
        for (job in jobs) {
            val parameters = WorkerParameters(
                UUID.fromString(job.id), job.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, background,
                WorkManagerTaskExecutor(background), WorkerFactory.getDefaultWorkerFactory(),
                { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() },
            )
            val worker = service.getConstructor(android.content.Context::class.java, WorkerParameters::class.java).newInstance(app, parameters)
            val result = background.submit<ListenableWorker.Result> { worker.doWork() }
            waitFor({ result.isDone }, { it })
        }
        background.shutdown()
    }

    private fun connect(key: String): AppConnect {
        // The SDK keeps the first Application of the process; each test has its own.
        val provider = ApplicationContextProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }
        if ((provider.get(null) as ApplicationContextProvider?)?.application !== app) provider.set(null, null)
        val connect = AppConnect.Builder(app, key)
            .withScreenTrackingConfig(AppConnectManager.screenTrackingConfig)
            .withUrl(Backend.server.appConnectUrl)
            .withInAppMessagingConfig(AppConnectManager.inAppMessagingConfig)
            .withInboxConfig(AppConnectInboxConfig())
            .build()
        AppConnectManager::class.java.getDeclaredField("connect").apply { isAccessible = true }.set(null, connect)
        return connect
    }

    private fun <T> waitFor(probe: () -> T, done: (T) -> Boolean): T {
        var value = probe()
        repeat(500) {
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
    fun aLoginTrackedByTheAppIsStoredAsAnSdkEventAndTheDispatchSendsItToTheSdksBackend() {
        startWorkManager()
        val connect = connect("jobs-event-key")
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity.buildConfig().clazz)).setup()

        AppConnectManager.trackLogin("05321234567", "Ayse", "Yilmaz", "Login")

        val login = waitFor({ events(connect) }, { list -> list.any { it.eventName == "login" } })
            .first { it.eventName == "login" }
        assertEquals("05321234567", login.attributes.get("PhoneNumber"))

        // The app goes to the background: the SDK dispatches what it stored.
        screen.pause().stop()
        runJobs(AppConnectEventDispatchJobService::class.java)

        val sent = waitFor({ Backend.appConnectEvents() }, { list -> list.any { it["en"] == "login" } }).first { it["en"] == "login" }
        assertEquals("05321234567", (sent["a"] as Map<*, *>)["PhoneNumber"])
        assertTrue(waitFor({ events(connect) }, { list -> list.none { it.eventName == "login" } }).none { it.eventName == "login" })
    }

    @Test
    fun theFetchedRemoteConfigHoldsAtTheNextStart() {
        startWorkManager()
        val first = connect("jobs-config-key")
        runJobs(RemoteConfigFetchJobService::class.java)

        // The app's next start: the data file's config sends each event at once and drops page_end_scroll.
        AppConnectInstanceRegistry.getRegistry().unregister(first.config.instanceId)
        val connect = connect("jobs-config-key")
        AppConnectManager.trackEvent("page_end_scroll", Attributes())
        AppConnectManager.trackLogin("05321234567", "Ayse", "Yilmaz", "Login")
        waitFor({ events(connect) }, { list -> list.any { it.eventName == "login" } })
        runJobs(AppConnectEventDispatchJobService::class.java)

        assertEquals(1, AppConnectManager.connect!!.remoteConfigClient.activeConfig.eventMinBatchSize)
        val sent = waitFor({ Backend.appConnectEvents() }, { list -> list.any { it["en"] == "login" } })
        assertTrue(sent.any { it["en"] == "login" })
        assertTrue(sent.none { it["en"] == "page_end_scroll" })
    }

    @Test
    fun anInAppMessageTheBackendHoldsIsShownWhenItsEventIsTracked() {
        val messaging = connect("jobs-inapp-key").inAppMessaging as InAppMessagingManager
        // The session starts with the app's first screen, and the SDK fetches its in-app messages.
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity.buildConfig().clazz)).setup().get()
        waitFor({ InAppMessagingManager.getMessageControllers(messaging) }, { it.isNotEmpty() })

        AppConnectManager.trackLogin("05321234567", "Ayse", "Yilmaz", "Login")

        val started = waitFor({ shadowOf(screen).nextStartedActivity }, { it != null })
        assertEquals(InAppMessageActivity::class.java.name, started.component?.className)
        Robolectric.buildActivity(InAppMessageActivity::class.java, started).setup()
        assertEquals("Check-in is open", shadowOf(ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog).title.toString())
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
