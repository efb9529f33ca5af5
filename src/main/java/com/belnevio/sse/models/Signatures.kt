package com.belnevio.sse.models

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/** A signature file from the server: its type, version and entries. */
data class SignatureData(
    val type: String,
    val version: String,
    val entry: List<JsonElement>,
)

data class SigFileVersions(
    @SerializedName("latest_root_version") val latestRootVersion: String?,
    @SerializedName("latest_malware_version") val latestMalwareVersion: String?,
    @SerializedName("latest_log_config_version") val latestLogConfigVersion: String?,
)

/** The licence and settings the server sends once a device is registered. */
data class ServerInstructionSet(val license: License, val settings: Settings) {
    data class License(val entitlements: List<String>)

    data class Settings(
        @SerializedName("disabled_logs") val disabledLogs: List<String>,
        @SerializedName("replay_detection") val replayDetection: ReplayDetection,
    )

    data class ReplayDetection(val status: String, @SerializedName("threshold_time") val thresholdTime: Int)
}

data class RegistrationResponse(
    @SerializedName("ml_response") val mlResponse: MlResponse?,
    @SerializedName("signature_list") val signatureList: List<SignatureEntry>,
    val versions: Map<String, Any?>,
) {
    data class MlResponse(val data: Models)

    data class SignatureEntry(val data: SignatureData)
}

/** A risk model from the server. */
data class MLModel(
    val model_id: Int,
    val enabled: Boolean,
    val model_version: String,
    val model_data: String?,
)

data class Models(val models: List<MLModel>)

/** The stored and the server's version of one model. */
data class ModelVersion(val id: Int, var version: String, var remoteVersion: String? = null)

/** The root check's result as reported in the root logs. */
@Serializable
data class RootModel(
    val rootStatus: String,
    val rootReasonCode: String?,
    val sdkVersion: String?,
    val rootVersion: String?,
    val sigFileVersion: String?,
    val rootList: List<String>?,
)

/** A user-behaviour payload, sent as it came. */
data class UbaData(val data: JsonElement)

data class RiskModelRequestPayload(val type: String, val models: List<Int>)
