/*
 * Builds a FormattedBasicMetrics bundle from the device, OS, app and location readings of the
 * BasicMetricsProvider. Static metrics are read once at construction, and dynamic metrics are read
 * again on every collectFormattedMetrics call. Values outside their allowed ranges are turned into
 * null instead of being passed on.
 */
package com.dynatrace.agent.events.enrichment

import android.content.res.Configuration
import com.dynatrace.agent.metrics.BasicMetricsProvider
import java.math.BigDecimal
import java.math.RoundingMode

internal class BasicMetricsFormatter(
    private val basicMetricsProvider: BasicMetricsProvider,
) {
    /**
     * This is read once, when the formatter is constructed, so every later call reuses the same
     * static values.
     */
    private val staticMetrics = basicMetricsProvider.obtainStaticBasicMetrics()

    private fun Int.toDeviceOrientation(): String? = when (this) {
        Configuration.ORIENTATION_LANDSCAPE -> "landscape"
        Configuration.ORIENTATION_PORTRAIT -> "portrait"
        // Any other value, e.g. Configuration.ORIENTATION_UNDEFINED, is left undefined.
        else -> null
    }

    private fun Int?.validBatteryLevelOrNull(): Int? {
        // The range is inclusive at both ends, so 0 and 100 are kept, while -1 or 101 become null.
        val batteryLevelRange = IntRange(0, 100)
        return this?.takeIf { batteryLevelRange.contains(it) }
    }

    /**
     * Zero is kept and only negative sizes become null.
     */
    private fun Int.validScreenDimensionOrNull(): Int? = this.takeIf { it >= 0 }

    fun collectFormattedMetrics(): FormattedBasicMetrics {
        val dynamicMetrics = basicMetricsProvider.obtainDynamicBasicMetrics()

        val screenWidth = dynamicMetrics.deviceScreenWidth.validScreenDimensionOrNull()
        val screenHeight = dynamicMetrics.deviceScreenHeight.validScreenDimensionOrNull()
        // Width and height are kept or dropped as a pair, so width 1080 with height -1 gives null
        // for both.
        val isScreenSizeValid = screenHeight != null && screenWidth != null

        val appVersion: AppVersionMetrics? = staticMetrics.appVersion?.let {
            AppVersionMetrics(
                appVersionCode = "${it.versionCode}",
                appVersionName = it.versionName,
            )
        }

        val deviceMetrics = DeviceMetrics(
            screenWidth = if (isScreenSizeValid) screenWidth else null,
            screenHeight = if (isScreenSizeValid) screenHeight else null,
            deviceManufacturer = staticMetrics.deviceManufacturer,
            deviceModel = staticMetrics.deviceModelIdentifier,
            deviceIsRooted = staticMetrics.deviceIsRooted,
            deviceOrientation = dynamicMetrics.deviceOrientation.toDeviceOrientation(),
            deviceBatteryLevel = dynamicMetrics.deviceBatteryLevel.validBatteryLevelOrNull(),
        )

        val osMetrics = OperatingSystemMetrics(
            osName = staticMetrics.osName,
            osVersion = staticMetrics.osVersion,
        )

        val appMetrics = AppMetrics(
            appVersion = appVersion,
            bundle = staticMetrics.bundle,
        )

        // With no location the result is null. Otherwise each coordinate is rounded half-up to two
        // decimals, so 48.2156 becomes 48.22.
        val geoLocationMetrics = dynamicMetrics.geoLocation?.let {
            GeoLocationMetrics(
                latitude = BigDecimal(it.latitude).setScale(2, RoundingMode.HALF_UP).toDouble(),
                longitude = BigDecimal(it.longitude).setScale(2, RoundingMode.HALF_UP).toDouble(),
            )
        }

        return FormattedBasicMetrics(deviceMetrics, osMetrics, appMetrics, geoLocationMetrics)
    }
}
