package com.belnevio.sse.models.appobjectdata

import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.NameValuePair
import com.google.gson.annotations.SerializedName

/** Asks for the changes to a signature file since [fromVersion]. */
data class DeltaAppObjData(val type: String, @SerializedName("from_version") val fromVersion: String, @SerializedName("model_version") val modelVersion: String?)

/** Asks for one signature file, optionally a given version of it. */
data class SigFileAppObjData(val type: String, val index: String?)

data class GdisAppObjData(val gdis: String?)

data class CustomLogAppObjData(val id: String?, val timestamp: String, @SerializedName("custom_vars") val customVars: Map<String, String>)

/** The registration request's data; the device identifiers follow as name-value pairs. */
class RegistrationAppObjData(
    val id: String?,
    @SerializedName("cloudauth_x509") val cloudAuthX509: String,
    @SerializedName("cloudauth_pinning_key") val cloudAuthPinningKey: String,
    @SerializedName("account_guid") val accountGuid: String,
    @SerializedName("smart_device") val smartDevice: String?,
    @SerializedName("disable_cloudauth") val disableCloudAuthX: Boolean,
    @SerializedName("register") val register: Boolean,
    @SerializedName("client_version") val clientVersion: String,
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("push_id") val pushId: String?,
    @SerializedName("push_type") val pushType: String?,
    @SerializedName("use_cloudauth_headers") val useCloudAuthHeaders: Boolean,
    vararg pids: NameValuePair,
) {
    val pids: List<NameValuePair> = pids.toList()
}

/** InAuthenticate enrolment, acknowledgement and response data. */
data class InAuthenticateAppObjData(
    @SerializedName("device_token") val deviceToken: String? = null,
    @SerializedName("confirmation_id") val confirmationID: String? = null,
    val response: String? = null,
    @SerializedName("local_id") val localID: String? = null,
    val pin: String? = null,
)

data class InAuthenticateUniqueID(@SerializedName("unique_id") val uniqueID: String)

/** Asks for the customer messages waiting for this device. */
data class InAuthenticatePendingMessageAppObjData(
    @SerializedName("object_name") val objectName: String = "get_pending_inauthenticate_messages",
    val uniqueID: InAuthenticateUniqueID? = null,
) : IApplicationObject
