// Stands in for the Dynatrace agent's BasicMetricsProvider and the metrics it gives (no registry serves
// the agent).
package com.dynatrace.agent.metrics

interface BasicMetricsProvider {
    fun obtainStaticBasicMetrics(): StaticBasicMetrics

    fun obtainDynamicBasicMetrics(): DynamicBasicMetrics
}

data class AppVersion(val versionCode: Long, val versionName: String?)

data class StaticBasicMetrics(
    val appVersion: AppVersion?,
    val bundle: String?,
    val deviceManufacturer: String?,
    val deviceModelIdentifier: String?,
    val deviceIsRooted: Boolean?,
    val osName: String?,
    val osVersion: String?,
)

data class GeoLocation(val latitude: Double, val longitude: Double)

data class DynamicBasicMetrics(
    val deviceScreenWidth: Int,
    val deviceScreenHeight: Int,
    val deviceOrientation: Int,
    val deviceBatteryLevel: Int?,
    val geoLocation: GeoLocation?,
)
