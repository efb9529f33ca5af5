// Stands in for the messaging SDK's own backend (AppConnect: event collector, remote config, in-app
// messages, action-based pushes, context triggers, screen snapshots), which can't be had here: the
// SDK's Retrofit services, served by the backend stand-in under /appconnect/. It keeps the events
// the SDK sends, and computes its answers (the SDK's own DTO types, written with the SDK's Moshi)
// from the data file's "appConnect" section and from those events. An SDK built with
// Backend.server.appConnectUrl as its address reaches it.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.valranix.appconnect.sdk.actionbased.ActionBasedResponseModel
import com.valranix.appconnect.sdk.actionbased.AppConnectActionBasedService
import com.valranix.appconnect.sdk.core.AppConnectCoreService
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerResponseModel
import com.valranix.appconnect.sdk.ctxtrigger.network.CtxTriggerService
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessageService
import com.valranix.appconnect.sdk.network.MoshiProvider
import com.valranix.appconnect.sdk.network.engage.CollectEventsResponseModel
import com.valranix.appconnect.sdk.network.engage.GroupedCollectEventsRequestModel
import com.valranix.appconnect.sdk.network.iamessaging.InAppMessagingResponseModel
import com.valranix.appconnect.sdk.network.snapshot.CollectSnapshotsResponseModel
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigService
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigResponseModel
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotService
import java.util.concurrent.CopyOnWriteArrayList
import retrofit2.http.GET
import retrofit2.http.POST

/** The data file's "appConnect" section. */
class AppConnectData(
    val remoteConfig: AppConnectConfigData = AppConnectConfigData(),
    val inAppMessages: List<AppConnectMessageData> = emptyList(),
    val actionBasedPushes: List<AppConnectPushData> = emptyList(),
    /** The context triggers' state machines, as the SDK reads them. */
    val contextTriggers: List<Map<String, Any?>> = emptyList(),
)

class AppConnectConfigData(
    val eventMinBatch: Int = 10,
    val eventMaxBatch: Int = 100,
    val eventRetentionHours: Int = 720,
    val fetchHours: Int = 24,
    /** Event names the SDK drops instead of storing. */
    val blockedEvents: List<String> = emptyList(),
)

class AppConnectMessageData(
    val id: String = "",
    val channel: String = "MOBILE",
    val trigger: String = "",
    val delaySeconds: Int = 0,
    /** Shown once: not sent again to a device whose button click on it the stand-in holds. */
    val once: Boolean = false,
    val contents: Map<String, AppConnectContentData> = emptyMap(),
)

class AppConnectPushData(
    val id: String = "",
    val trigger: String = "",
    /** An event that cancels the push: not sent again to a device that sent it. */
    val cancelOn: String? = null,
    val delayMinutes: Long = 0,
    val contents: Map<String, AppConnectContentData> = emptyMap(),
)

class AppConnectContentData(val title: String = "", val text: String = "", val button: String? = null)

internal class AppConnectRoutes(private val server: BackendServer) {

    private val moshi = MoshiProvider.getMoshi()

    private val data get() = server.data.appConnect

    /** The events the SDK sent, each with the batch's common values (device, customer, device properties). */
    val events: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    /** The screen snapshots uploaded, by file name, with their size in bytes. */
    val snapshots: MutableMap<String, Int> = LinkedHashMap()

    fun register() {
        serve(AppConnectCoreService::class.java, AppConnectCoreService::collectEvents.name) {
            val request = moshi.adapter(GroupedCollectEventsRequestModel::class.java).fromJson(rawBody)
                ?: throw Errors.invalid("events")
            val common = request.common.orEmpty()
            Errors.need(request.events, "events").forEach { event -> events += common + event }
            answer(CollectEventsResponseModel::class.java, emptyMap())
        }
        serve(RemoteConfigService::class.java, RemoteConfigService::getRemoteConfig.name) {
            Errors.need(path("sdkKey"), "sdkKey")
            remoteConfig()
        }
        serve(AppConnectInAppMessageService::class.java, AppConnectInAppMessageService::getInAppMessages.name) {
            inAppMessages(Errors.need(query("deviceId"), "deviceId"), query("channel") ?: "MOBILE")
        }
        serve(AppConnectActionBasedService::class.java, AppConnectActionBasedService::getActionBasedPushMessages.name) {
            actionBasedPushes(Errors.need(query("deviceId"), "deviceId"))
        }
        serve(CtxTriggerService::class.java, CtxTriggerService::getCtxTriggers.name) {
            Errors.need(query("deviceId"), "deviceId")
            answer(CtxTriggerResponseModel::class.java, mapOf("contextTriggers" to data.contextTriggers))
        }
        serve(AppConnectSnapshotService::class.java, AppConnectSnapshotService::collectSnapshots.name) {
            snapshots[path("filename")] = rawBody.length
            answer(CollectSnapshotsResponseModel::class.java, emptyMap())
        }
    }

    /** Serves one method of one of the SDK's Retrofit services, its HTTP method and path read from its annotation. */
    private fun serve(api: Class<*>, name: String, handler: BackendCall.() -> Any?) {
        val method = api.methods.first { it.name == name }
        val (verb, path) = method.getAnnotation(GET::class.java)?.let { "GET" to it.value }
            ?: method.getAnnotation(POST::class.java).let { "POST" to it.value }
        server.route(verb, "$PREFIX/$path", null, handler)
    }

    /**
     * A successful answer of one of the SDK's DTO types (each a BaseResponseModel, whose "success"
     * the SDK checks), built from its JSON names and written with the SDK's Moshi.
     */
    private fun <T> answer(type: Class<T>, tree: Map<String, Any?>): JsonElement {
        val adapter = moshi.adapter(type)
        return JsonParser.parseString(adapter.toJson(adapter.fromJsonValue(tree + ("success" to true))))
    }

    private fun item(value: Any) = mapOf("value" to value)

    private fun remoteConfig(): JsonElement {
        val config = data.remoteConfig
        return answer(
            RemoteConfigResponseModel::class.java, mapOf(
                "enable" to item(true),
                "system" to mapOf(
                    "e_min_batch" to item(config.eventMinBatch),
                    "e_max_batch" to item(config.eventMaxBatch),
                    "e_retention" to item(config.eventRetentionHours),
                    "config_fetch_period_background" to item(config.fetchHours * HOUR),
                ),
                "events" to mapOf("blacklist" to config.blockedEvents.map { mapOf("event" to it) }),
            )
        )
    }

    /** The events a device sent under [name]. */
    private fun sent(deviceId: String, name: String) = events.filter { it["did"] == deviceId && it["en"] == name }

    private fun inAppMessages(deviceId: String, channel: String): JsonElement {
        val clicked = sent(deviceId, "inAppMessageButtonClick").mapNotNull { (it["a"] as? Map<*, *>)?.get("inappMessageId") }
        val messages = data.inAppMessages.filter { it.channel == channel && !(it.once && it.id in clicked) }.map { message ->
            mapOf(
                "inappMessageId" to message.id,
                "defaultLanguage" to server.data.languages.first(),
                "triggers" to listOf(
                    mapOf(
                        "eventName" to message.trigger, "delay" to message.delaySeconds,
                        "displayFrequency" to if (message.once) "ONCE" else "EVERY_TIME",
                        "attributeConditions" to emptyList<Any>(), "deviceConditions" to emptyList<Any>(),
                    )
                ),
                "contents" to message.contents.map { (language, content) ->
                    mapOf(
                        "language" to language, "title" to content.title, "text" to content.text,
                        "buttonsEnabled" to (content.button != null),
                        "buttons" to listOfNotNull(content.button?.let { mapOf("buttonId" to "ok", "text" to it, "action" to "DISMISS") }),
                    )
                },
            )
        }
        return answer(InAppMessagingResponseModel::class.java, mapOf("messages" to messages, "globalCapping" to mapOf("enabled" to false)))
    }

    private fun actionBasedPushes(deviceId: String): JsonElement {
        val pushes = data.actionBasedPushes.filter { push -> push.cancelOn == null || sent(deviceId, push.cancelOn).isEmpty() }.map { push ->
            mapOf(
                "pushId" to push.id,
                "defaultLanguage" to server.data.languages.first(),
                "triggerEvent" to listOf(mapOf("eventName" to push.trigger, "delay" to push.delayMinutes * 60)),
                "cancellationEvents" to listOfNotNull(push.cancelOn?.let { mapOf("eventName" to it) }),
                "schedule" to mapOf("immediateDelivery" to (push.delayMinutes == 0L), "maxSendCount" to 1),
                "contentMap" to push.contents.mapValues { (_, content) -> mapOf("title" to content.title, "text" to content.text) },
            )
        }
        return answer(ActionBasedResponseModel::class.java, mapOf("pushes" to pushes, "globalCapping" to mapOf("enabled" to false)))
    }

    companion object {
        const val PREFIX = "/appconnect"
        private const val HOUR = 3_600_000
    }
}
