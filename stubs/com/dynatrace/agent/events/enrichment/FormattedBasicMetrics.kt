// Stands in for the Dynatrace agent's formatted event metrics (no registry serves the agent).
package com.dynatrace.agent.events.enrichment

data class AppVersionMetrics(val appVersionCode: String, val appVersionName: String?)

data class DeviceMetrics(
    val screenWidth: Int?,
    val screenHeight: Int?,
    val deviceManufacturer: String?,
    val deviceModel: String?,
    val deviceIsRooted: Boolean?,
    val deviceOrientation: String?,
    val deviceBatteryLevel: Int?,
)

data class OperatingSystemMetrics(val osName: String?, val osVersion: String?)

data class AppMetrics(val appVersion: AppVersionMetrics?, val bundle: String?)

data class GeoLocationMetrics(val latitude: Double, val longitude: Double)

data class FormattedBasicMetrics(
    val deviceMetrics: DeviceMetrics,
    val osMetrics: OperatingSystemMetrics,
    val appMetrics: AppMetrics,
    val geoLocationMetrics: GeoLocationMetrics?,
)
