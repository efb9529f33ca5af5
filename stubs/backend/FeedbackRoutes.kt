// Stands in for the in-app feedback service the feedback SDK (co.lanralia, lanralia.sdk) calls: the
// SDK's detail for an app id and access key (the node its survey page opens at) and the survey
// trigger of a flow, whose payload carries the attributes the app sent, Base64-encoded, as the
// survey's pre-filled responses. The service's address and keys come from the hidden native
// settings, so a run hands the SDK this server's address.
package backend

import java.util.Base64

internal class FeedbackRoutes(private val server: BackendServer) {

    fun register() = with(server) {
        route("GET", "/public/v1/mobile_sdks/code/detail", null) {
            val appId = query("app_id") ?: throw Errors.invalid("app_id")
            val accessKey = query("access_key") ?: throw Errors.invalid("access_key")
            mapOf(
                "id" to "sdk-$appId", "app_id" to appId, "access_key" to accessKey,
                "node_id" to "node-$appId", "display_once" to false,
            )
        }
        route("POST", "/public/v1/mobile_sdks/code/trigger", null) {
            val flowId = query("flow_id") ?: throw Errors.invalid("flow_id")
            mapOf(
                "flow_id" to flowId, "hide_widget" to false,
                "payload" to Base64.getEncoder().encodeToString(rawBody.toByteArray(Charsets.UTF_8)),
            )
        }
    }
}
