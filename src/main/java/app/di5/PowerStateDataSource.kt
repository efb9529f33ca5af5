/*
 * Collects a snapshot of the device's power state as one JSON object wrapped in a one-element
 * JsonArray, registered under DeviceFieldRegistry.LogFields.powerManagerLogs through its
 * IdResolver base. build looks up PowerManager and fills five fixed keys. The two helper methods
 * turn integer thermal and location power-save constants into their constant names, and return
 * null on API levels that lack the query.
 */
package app.di5

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.core.content.ContextCompat
import app.crypto.IdResolver
import app.crypto.InteractiveStateUtils
import app.crypto.PowerSaveUtils
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * [IdResolver] identifier that produces a [JsonArray] with current device power state.
 */
class PowerStateDataSource(
    private val appContext: Context
) : IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.powerManagerLogs) {

    /**
     * Builds the data payload.
     */
    override suspend fun build(): JsonArray {
        // getSystemService can return null; the fallback branch below keeps the same five keys, so
        // consumers see one shape either way.
        val pm = ContextCompat.getSystemService(appContext, PowerManager::class.java)
        val obj = if (pm != null) {
            buildJsonObject {
                // A null name from a helper is stored as JSON null; for example, thermal_status is
                // null on API levels below 29 (Q).
                put("thermal_status", getThermalStatusName(pm))
                put("location_power_save_mode", getLocationPowerSaveModeName(pm))
                put("is_power_save_mode", PowerSaveUtils.isPowerSaveMode(pm))
                put("is_interactive", InteractiveStateUtils.isInteractive(pm))
                put("is_device_idle", pm.isDeviceIdleMode)
            }
        } else {
            buildJsonObject {
                put("thermal_status", JsonNull)
                put("location_power_save_mode", JsonNull)
                // Without a PowerManager the three boolean fields default to false, while the two
                // name fields are JSON null.
                put("is_power_save_mode", false)
                put("is_interactive", false)
                put("is_device_idle", false)
            }
        }
        return JsonArray(listOf(obj))
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun getThermalStatusName(pm: PowerManager): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Any status not listed, including THERMAL_STATUS_NONE itself, maps to the NONE name.
            when (pm.currentThermalStatus) {
                PowerManager.THERMAL_STATUS_LIGHT -> "THERMAL_STATUS_LIGHT"
                PowerManager.THERMAL_STATUS_MODERATE -> "THERMAL_STATUS_MODERATE"
                PowerManager.THERMAL_STATUS_SEVERE -> "THERMAL_STATUS_SEVERE"
                PowerManager.THERMAL_STATUS_CRITICAL -> "THERMAL_STATUS_CRITICAL"
                PowerManager.THERMAL_STATUS_EMERGENCY -> "THERMAL_STATUS_EMERGENCY"
                PowerManager.THERMAL_STATUS_SHUTDOWN -> "THERMAL_STATUS_SHUTDOWN"
                else -> "THERMAL_STATUS_NONE"
            }
        } else {
            null
        }

    @TargetApi(Build.VERSION_CODES.P)
    fun getLocationPowerSaveModeName(pm: PowerManager): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Unlisted modes, including LOCATION_MODE_NO_CHANGE itself, fall through to the
            // NO_CHANGE name.
            when (pm.locationPowerSaveMode) {
                PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> "LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF"
                PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> "LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF"
                PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> "LOCATION_MODE_FOREGROUND_ONLY"
                PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> "LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
                else -> "LOCATION_MODE_NO_CHANGE"
            }
        } else {
            null
        }
}
