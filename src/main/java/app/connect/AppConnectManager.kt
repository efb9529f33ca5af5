/*
 * Holds one process-wide AppConnect instance that init builds from a fixed configuration and
 * stores in connect, then forwards screen tracking, user identity, events, push and inbox calls to
 * it. Before init runs, connect is null and every forwarding call does nothing through safe calls.
 * New inbox messages reach NotificationRepository through a subscription set up in init.
 * fetchMessages turns the inbox callback into a suspending call, and the bulk read and delete
 * helpers run it on an IO coroutine before calling their completion. sdkStarted is a separate flag
 * that only setSdkStarted sets.
 */
package app.connect

import android.app.Application
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.valranix.appconnect.sdk.AppConnect
import com.valranix.appconnect.sdk.analytics.screentracking.AppConnectScreenTrackingConfig
import com.valranix.appconnect.sdk.core.event.Attributes
import com.valranix.appconnect.sdk.core.event.UserAttributes
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessagingConfig
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig
import com.valranix.appconnect.sdk.inbox.InboxMessage
import com.valranix.appconnect.sdk.inbox.InboxQuery
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectCertificatePinningConfig
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectNetworkConfig
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig
import com.valranix.appconnect.sdk.util.AppConnectLogConfig
import com.valranix.appconnect.sdk.util.Callback
import com.renbefen.pegasus.R
import com.lorberix.mea.pegasus.Secrets
import app.flow2.ConfigPreferences
import insider.notification.NotificationRepository
import app.locale.LocaleProvider
import app.context.AppContextProvider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Manager class for App Connect Android SDK integration
 */
object AppConnectManager {
    /**
     * Both configs are created once and handed to the builder in init, so later calls such as
     * setActivityTrackingEnabled change the same objects.
     */
    val screenTrackingConfig = AppConnectScreenTrackingConfig()
    val inAppMessagingConfig = AppConnectInAppMessagingConfig()

    /**
     * Null until init builds it; outside code can read it, but only init assigns it.
     */
    var connect: AppConnect? = null
        private set
    private var sdkStarted = false
    /**
     * Built once and reused by every fetchMessages call, so inbox reads only ask for messages of
     * the "PUSH-MESSAGE" type.
     */
    private val inboxQuery = InboxQuery.Builder().type("PUSH-MESSAGE").build()

    private val logConfig = AppConnectLogConfig("CONNECT_LOG_CONFIG_TAG")
    
    fun getInboxQuery(): InboxQuery = inboxQuery

    fun onPushEnabledChanged(integer: Int?) {
        // The push enable result is ignored
    }

    /**
     * Messages that mapToNotification turns into null, such as those without a content body, never
     * reach the repository.
     */
    fun notifyInboxMessage(message: InboxMessage) {
        message.mapToNotification()?.let { NotificationRepository.addNotification(it) }
    }

    /**
     * Calls onCompletion whatever the deleted value is, including null.
     */
    fun notifyMessageDeleted(onCompletion: () -> Unit, deleted: Boolean?) {
        onCompletion.invoke()
    }


    /**
     * Bridges the SDK callback to a coroutine: onComplete resumes the suspended fetchMessages
     * caller with the list it received.
     */
    private class MessagesCallback(private val continuation: CancellableContinuation<List<InboxMessage>>) : Callback<List<InboxMessage>> {
        override fun onComplete(result: List<InboxMessage>) {
            onRequestCompleted(result)
        }

        private fun onRequestCompleted(messages: List<InboxMessage>) {
            continuation.resume(messages)
        }
    }

    // Drops the leading "00" of ids that start with "0090"
    private fun normalizePhone(customerId: String?): String? {
        if (customerId == null) {
            return null
        }
        // Null stays null; for example "0090123" becomes "90123", while "0123" is returned
        // unchanged.
        return if (customerId.startsWith("0090")) customerId.substring(2) else customerId
    }

    fun startScreenView(fragment: Fragment, screenName: String) {
        // An empty screenName falls back to the fragment's class simple name, and stopScreenView
        // uses the same rule so a start and its stop report the same name.
        val viewScreenName = if (screenName.isEmpty()) fragment.javaClass.simpleName else screenName
        connect?.screenTracker?.viewStarted(fragment, viewScreenName)
    }

    fun stopScreenView(fragment: Fragment, screenName: String) {
        val viewScreenName = if (screenName.isEmpty()) fragment.javaClass.simpleName else screenName
        connect?.screenTracker?.viewStopped(fragment, viewScreenName)
    }

    fun clearUser() {
        connect?.clearUser()
    }

    fun trackEvent(eventName: String, attributes: Attributes) {
        connect?.collectEvent(eventName, attributes)
    }

    /**
     * The connect property already generates a JVM getter named getConnect, so this function needs
     * another JVM name to avoid the clash; Kotlin callers still write getConnect().
     */
    @JvmName("connectOf")
    fun getConnect(): AppConnect? = connect

    fun isSdkStarted(): Boolean = sdkStarted

    fun enablePush() {
        // The push result goes to onPushEnabledChanged, which discards it.
        connect?.enablePush { onPushEnabledChanged(it) }
    }

    /**
     * The only place connect is assigned, so the other methods have no effect until it runs.
     * Calling it again builds a new instance, replaces the stored one and subscribes to the new
     * inbox client. Event collection starts enabled or disabled from ConfigPreferences at build
     * time.
     */
    fun init(application: Application) {
        val appConnectBuilder: AppConnect.Builder = AppConnect.Builder(
            application,
            Secrets().a11()
        ).withScreenTrackingConfig(screenTrackingConfig)
            .withUrl("https://api.dataroid.com")
            .withEventCollectingDisabled(!ConfigPreferences.isKeyEventCollectingEnabled)
            .withSessionDropDuration(120_000)
            .withNotificationConfig(AppConnectNotificationConfig().apply {
                setSmallNotificationIcon(R.drawable.ic_notification_small)
            })
            .withInAppMessagingConfig(inAppMessagingConfig)
            .withInboxConfig(AppConnectInboxConfig())
            .withLogConfig(logConfig)

        // Pins the API host to one certificate hash, so connections to that host only succeed with
        // a matching server certificate.
        appConnectBuilder.withNetworkConfig(
            AppConnectNetworkConfig()
                .setCertificatePinning(
                    AppConnectCertificatePinningConfig()
                        .addCertificate(
                            "api.dataroid.com", "sha256/oiMfEmUkpFcn59aaDrFIIPt6kcCmk6yECMHnQwy6jmM="
                        )
                )
        )

        // If no locale is resolved, the default locale is used. refreshLanguage passes the
        // resolved value without this fallback.
        val locale = LocaleProvider.resolveLocale(AppContextProvider.application().applicationContext)
        connect =
            appConnectBuilder.withLanguage(locale ?: LocaleProvider.defaultLocale)
                .build()

        // Every created inbox message is mapped and, if it maps to a notification, added to
        // NotificationRepository.
        connect?.getInboxClient()?.subscribeToCreateMessages { inboxMessage: InboxMessage ->
            notifyInboxMessage(inboxMessage)
        }

        // Push is enabled straight after the build, so each init also makes the push request.
        enablePush()
    }

    fun setActivityTrackingEnabled(enabled: Boolean) {
        // Changes the config object passed to the builder in init, and it can also be called
        // before init.
        screenTrackingConfig.setDefaultActivityTrackingEnabled(enabled)
    }

    fun identifyUser(customerId: String?) {
        // A null id does nothing. The !! cannot fail because normalizePhone returns null only for
        // null input.
        customerId?.let { connect?.setUser(normalizePhone(it)!!) }
    }

    fun setEventCollectingEnabled(enabled: Boolean) {
        // The flag is inverted because the SDK config holds a disabled switch. Before init there
        // is no config, so nothing changes.
        connect?.getConfig()?.setEventCollectingDisabled(!enabled)
    }

    fun refreshLanguage() {
        connect?.updateLanguage(LocaleProvider.resolveLocale(AppContextProvider.application().applicationContext))
    }

    fun identifyUserWithAttributes(
        updatedName: String? = null,
        updatedSurname: String? = null,
        customerId: String? = null,
        totalPoints: Double? = null
    ) {
        // Only non-null arguments are set, so omitted values are left out of this attributes
        // object.
        val userAttributes = UserAttributes()
        updatedName?.let { userAttributes.setFirstName(it) }
        updatedSurname?.let { userAttributes.setLastName(it) }
        totalPoints?.let { userAttributes.put("bolPoints", it) }

        val normalizedId = normalizePhone(customerId)
        // Without a customerId the attributes are built but never sent.
        normalizedId?.let { connect?.setUser(it, userAttributes) }
    }

    fun trackLogin(phoneNumber: String?, name: String?, surname: String?, screenName: String?) {
        // Null values are put as given; "name" is a literal key, while the other keys come from
        // AnalyticsAttribute.
        val attributes = Attributes().apply {
            put(AnalyticsAttribute.PhoneNumber.key, phoneNumber)
            put("name", name)
            put(AnalyticsAttribute.Surname.key, surname)
            put(AnalyticsAttribute.ScreenDetail.key, screenName)
        }
        trackEvent(AnalyticsEvent.LOGIN.eventName, attributes)
    }

    /**
     * Resumes at once with an empty list when there is no SDK instance or inbox client; otherwise
     * it suspends until MessagesCallback resumes it with the query results.
     */
    suspend fun fetchMessages(): List<InboxMessage> = suspendCancellableCoroutine { continuation ->
        val connectInstance = getConnect()
        val inboxClient = connectInstance?.getInboxClient()

        if (connectInstance == null || inboxClient == null) {
            continuation.resume(emptyList())
            return@suspendCancellableCoroutine
        }

        inboxClient.getMessages(getInboxQuery(), MessagesCallback(continuation))
    }

    /**
     * Dialogs are tracked under the AppScope name rather than a screen name or class name; a null
     * fragment is ignored.
     */
    fun startDialogScreen(fragment: DialogFragment?, viewScreenTracking: AppScope) {
        fragment?.let {
            connect?.screenTracker?.viewStarted(
                it,
                viewScreenTracking.name
            )
        }
    }

    fun stopDialogScreen(fragment: DialogFragment?, viewScreenTracking: AppScope) {
        fragment?.let {
            connect?.screenTracker?.viewStopped(
                it,
                viewScreenTracking.name
            )
        }
    }

    fun deleteAllMessages(onCompletion: () -> Unit) {
        // The scope is created here and not kept, so this work cannot be cancelled from outside;
        // onCompletion runs on an IO thread once a delete request has been issued for each fetched
        // message.
        CoroutineScope(Dispatchers.IO).launch {
            fetchMessages().forEach { message ->
                getConnect()?.getInboxClient()?.deleteMessage(message.getId().toLong()) { _ -> }
            }
            onCompletion.invoke()
        }
    }

    fun readAllMessages(onCompletion: () -> Unit) {
        // Same flow as deleteAllMessages, but it marks each fetched message as read.
        CoroutineScope(Dispatchers.IO).launch {
            fetchMessages().forEach { message ->
                getConnect()?.getInboxClient()?.readMessage(message.getId().toLong()) { }
            }
            onCompletion.invoke()
        }
    }

    fun deleteMessage(id: String, onCompletion: () -> Unit) {
        // The id must parse with toLong; onCompletion is called from the SDK's delete callback
        // through notifyMessageDeleted.
        getConnect()?.getInboxClient()?.deleteMessage(id.toLong()) { deleted ->
            notifyMessageDeleted(onCompletion, deleted)
        }
    }

    fun setSdkStarted() {
        // Only sets the flag that isSdkStarted reads; it does not build or start anything.
        this.sdkStarted = true
    }
}
