package com.belnevio.sse.models

import com.google.gson.annotations.SerializedName

/** A name and its value, as the payloads list identifiers and settings. */
data class NameValuePair(val name: String, val value: String? = null)

/** The logs the server config turned off, reported with the metadata. */
data class DisabledLogs(@SerializedName("disabled_logs") val disabledLogs: List<String>)

/** What the device and SDK report with every payload. */
data class Metadata(
    @SerializedName("application_id") val applicationId: String?,
    @SerializedName("protection_status") val protectionStatus: String?,
    @SerializedName("emulator_score") val emulatorScore: Int?,
    @SerializedName("emulator_name") val emulatorName: String?,
    val tier: String?,
    @SerializedName("inmobile_device_id") val inMobileDeviceID: Array<NameValuePair>,
    @SerializedName("device_environment") val deviceEnvironment: Array<NameValuePair>,
    @SerializedName("inmobile_user_id") val inMobileUserID: String? = null,
    @SerializedName("detailed_logs") val detailedLogs: DisabledLogs? = null,
    @SerializedName("event_types") val eventTypes: List<String>? = null,
    @SerializedName("api_stats") val apiStats: List<NameValuePair>? = null,
)

/** The SDK build's protocol version and protection fingerprint. */
data class RuntimeInfo(
    val protocolVersion: String = "",
    val runtimeFingerprint: String = "",
)
