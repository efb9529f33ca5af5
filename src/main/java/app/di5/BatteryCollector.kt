/*
 * Reads the device's current battery broadcast and turns its extras into a JSON array holding at
 * most one report object. For each attribute, a matching entry from report.findIssue takes the
 * place of a value read from the broadcast. A value that is read successfully is written into the
 * report's builder through putAttribute. If reading a value throws, the exception is logged and
 * recorded with report.addFailure, and collection moves on to the next attribute.
 */
package app.di5

import android.content.Context
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import app.di5.DeviceReport.ReportAttribute
import app.crypto.IdResolver
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * Collector for battery related information such as charge level and load state.
 */
class BatteryCollector(appContext: Context) : IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.batteryInfoLogs) {

    /**
     * The context used to read the battery status.
     */
    private val context: Context = appContext

    /**
     * The report builder.
     */
    private val reporter: DeviceReport = DeviceReport(appContext, false)

    /**
     * Build a battery status report.
     *
     * @return Battery properties if available.
     */
    override suspend fun build(): JsonArray {
        // Passing a null receiver registers nothing and only returns the last sticky battery
        // broadcast; either that intent or its extras can be null.
        val batteryStatus: Bundle? =
            context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))?.extras

        // When batteryStatus is null the report block is skipped, batteryInfo stays null and build
        // returns an empty array.
        val batteryInfo: JsonObject? = batteryStatus?.let {
            reporter.report { report ->
                val health: ReportAttribute? = report.findIssue("health", emptyList())
                // Every attribute below follows this pattern: when report.findIssue returns an
                // attribute for the name, it goes into report.issues and the bundle value is not
                // read.
                if (health != null) report.issues.add(health)
                else runCatching {
                    // A missing key yields -1, which matches no constant and so becomes
                    // "BATTERY_HEALTH_UNKNOWN".
                    when (batteryStatus.getInt("health", -1)) {
                        BatteryManager.BATTERY_HEALTH_GOOD -> "BATTERY_HEALTH_GOOD"
                        BatteryManager.BATTERY_HEALTH_OVERHEAT -> "BATTERY_HEALTH_OVERHEAT"
                        BatteryManager.BATTERY_HEALTH_DEAD -> "BATTERY_HEALTH_DEAD"
                        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "BATTERY_HEALTH_OVER_VOLTAGE"
                        BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "BATTERY_HEALTH_UNSPECIFIED_FAILURE"
                        BatteryManager.BATTERY_HEALTH_COLD -> "BATTERY_HEALTH_COLD"
                        else -> "BATTERY_HEALTH_UNKNOWN"
                    }
                }.onSuccess { x -> putAttribute(report.builder, "health", x) }.onFailure { x ->
                    Log2.logger.logMessage("Collection of attribute health failed.")
                    // The failure is logged before it is recorded, and control then continues with
                    // the next attribute rather than aborting the report.
                    Log2.logger.logStackTrace(x)
                    report.addFailure("health", x)
                }

                val level: ReportAttribute? = report.findIssue("level", emptyList())
                // The raw level is stored as read; nothing here combines it with scale, and a
                // missing key stores 0.
                if (level != null) report.issues.add(level)
                else runCatching { batteryStatus.getInt("level", 0) }
                    .onSuccess { x -> putAttribute(report.builder, "level", x) }.onFailure { x ->
                        Log2.logger.logMessage("Collection of attribute level failed.")
                        Log2.logger.logStackTrace(x)
                        report.addFailure("level", x)
                    }

                val plugged: ReportAttribute? = report.findIssue("plugged", emptyList())
                if (plugged != null) report.issues.add(plugged)
                else runCatching {
                    // Both a missing key (-1) and a value of 0 fall to the else branch, giving
                    // "BATTERY_NOT_PLUGGED".
                    when (batteryStatus.getInt("plugged", -1)) {
                        BatteryManager.BATTERY_PLUGGED_AC -> "BATTERY_PLUGGED_AC"
                        BatteryManager.BATTERY_PLUGGED_USB -> "BATTERY_PLUGGED_USB"
                        BatteryManager.BATTERY_PLUGGED_WIRELESS -> "BATTERY_PLUGGED_WIRELESS"
                        BatteryManager.BATTERY_PLUGGED_DOCK -> "BATTERY_PLUGGED_DOCK"
                        else -> "BATTERY_NOT_PLUGGED"
                    }
                }.onSuccess { x -> putAttribute(report.builder, "plugged", x) }.onFailure { x ->
                    Log2.logger.logMessage("Collection of attribute plugged failed.")
                    Log2.logger.logStackTrace(x)
                    report.addFailure("plugged", x)
                }

                val present: ReportAttribute? = report.findIssue("present", emptyList())
                // A missing key reads as false, so an absent entry cannot be told apart from a
                // battery reported as not present.
                if (present != null) report.issues.add(present)
                else runCatching { batteryStatus.getBoolean("present", false) }
                    .onSuccess { x -> putAttribute(report.builder, "present", x) }.onFailure { x ->
                        Log2.logger.logMessage("Collection of attribute present failed.")
                        Log2.logger.logStackTrace(x)
                        report.addFailure("present", x)
                    }

                val scale: ReportAttribute? = report.findIssue("scale", emptyList())
                // Scale is stored raw next to level, and a missing key also stores 0.
                if (scale != null) report.issues.add(scale)
                else runCatching { batteryStatus.getInt("scale", 0) }
                    .onSuccess { x -> putAttribute(report.builder, "scale", x) }.onFailure { x ->
                        Log2.logger.logMessage("Collection of attribute scale failed.")
                        Log2.logger.logStackTrace(x)
                        report.addFailure("scale", x)
                    }

                val status: ReportAttribute? = report.findIssue("status", emptyList())
                if (status != null) report.issues.add(status)
                else runCatching {
                    // Any code other than the four listed, including the -1 default for a missing
                    // key, becomes "BATTERY_STATUS_UNKNOWN".
                    when (batteryStatus.getInt("status", -1)) {
                        BatteryManager.BATTERY_STATUS_CHARGING -> "BATTERY_STATUS_CHARGING"
                        BatteryManager.BATTERY_STATUS_DISCHARGING -> "BATTERY_STATUS_DISCHARGING"
                        BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "BATTERY_STATUS_NOT_CHARGING"
                        BatteryManager.BATTERY_STATUS_FULL -> "BATTERY_STATUS_FULL"
                        else -> "BATTERY_STATUS_UNKNOWN"
                    }
                }.onSuccess { x -> putAttribute(report.builder, "status", x) }.onFailure { x ->
                    Log2.logger.logMessage("Collection of attribute status failed.")
                    Log2.logger.logStackTrace(x)
                    report.addFailure("status", x)
                }

                val technology: ReportAttribute? = report.findIssue("technology", emptyList())
                // With no technology entry getString returns null, so putAttribute writes an
                // explicit JsonNull under this key.
                if (technology != null) report.issues.add(technology)
                else runCatching { batteryStatus.getString("technology", null) }
                    .onSuccess { x -> putAttribute(report.builder, "technology", x) }.onFailure { x ->
                        Log2.logger.logMessage("Collection of attribute technology failed.")
                        Log2.logger.logStackTrace(x)
                        report.addFailure("technology", x)
                    }

                val temperature: ReportAttribute? = report.findIssue("temperature", emptyList())
                // The raw integer goes in unconverted, and a missing key stores 0, the same as a
                // real reading of 0.
                if (temperature != null) report.issues.add(temperature)
                else runCatching { batteryStatus.getInt("temperature", 0) }
                    .onSuccess { x -> putAttribute(report.builder, "temperature", x) }.onFailure { x ->
                        Log2.logger.logMessage("Collection of attribute temperature failed.")
                        Log2.logger.logStackTrace(x)
                        report.addFailure("temperature", x)
                    }

                val voltage: ReportAttribute? = report.findIssue("voltage", emptyList())
                // Voltage is stored raw; like the other numeric fields, a missing key stores 0.
                if (voltage != null) report.issues.add(voltage)
                else runCatching { batteryStatus.getInt("voltage", 0) }
                    .onSuccess { x -> putAttribute(report.builder, "voltage", x) }.onFailure { x ->
                        Log2.logger.logMessage("Collection of attribute voltage failed.")
                        Log2.logger.logStackTrace(x)
                        report.addFailure("voltage", x)
                    }
            }
        }

        // Add battery status.
        return buildJsonArray {
            // Only a non-null report object is added, so the array holds either zero or one
            // element.
            batteryInfo?.let { add(it) }
        }
    }

    /**
     * Stores a collected value in the report, mapping it to the matching JSON type.
     */
    private fun putAttribute(builder: JsonObjectBuilder, name: String, value: Any?) {
        // Each call in this class passes a String, an Int, a Boolean or null, so these callers
        // never reach the else branch.
        when (value) {
            // A null value is written as JsonNull, so the key appears with a null value instead of
            // being left out.
            null -> builder.put(name, JsonNull)
            is String -> builder.put(name, value)
            is Number -> builder.put(name, value)
            is Boolean -> builder.put(name, value)
            is JsonElement -> builder.put(name, value)
            else -> throw IllegalArgumentException("The following value is of an unsupported type: $value")
        }
    }
}
