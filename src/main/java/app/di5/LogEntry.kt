package app.di5

import app.crypto.DataIdentifier
import com.belnevio.MMEConstants
import kotlinx.serialization.json.JsonArray

/**
 * A device log the collectors can produce, under the same name as its [MMEConstants.Logs]. The
 * message digest is not among them: it is sent as its own object.
 */
enum class LogEntry {
    ACCELEROMETER,
    APP_ACTIVITY_HISTORY,
    AUGMENTED_DEVICE_INFO,
    BATTERY_INFO,
    BLUETOOTH_INFO,
    CAMERA_INFO,
    DEVICE_ACCESS,
    DEVICE_INFO,
    GPS_LOCATION,
    GPS_POLLING_LOCATION,
    GRANTED_PERMISSIONS,
    MALWARE_INFO,
    NETWORK_DATA_USAGE,
    POWER_MANAGER,
    ROOT_DEEP_INFO,
    ROOT_INFO,
    SCREEN_INFO,
    SPOOF_HISTORY,
    SYSTEM_SETTINGS,
    TELEPHONY_INFO,
    WIFI_CONNECTION,
    WIFI_NEIGHBOR;

    val log: MMEConstants.Logs get() = MMEConstants.Logs.valueOf(name)

    fun logName(): String = log.logName

    /** The registry's identifier of this log's data, or null when no collector registers one. */
    @Suppress("UNCHECKED_CAST")
    fun dataIdentifier(): DataIdentifier<JsonArray>? {
        DeviceFieldRegistry.LogFields.accelerometerLogs
        return DeviceFieldRegistry.getFieldRegistry().firstOrNull { it.registryStringKey == logName() } as DataIdentifier<JsonArray>?
    }

    companion object {
        fun fromType(log: MMEConstants.Logs): LogEntry? = values().firstOrNull { it.log == log }

        fun fromLog(log: MMEConstants.Logs): LogEntry? = fromType(log)

        fun fromName(logName: String): LogEntry? = values().firstOrNull { it.logName() == logName }
    }
}
