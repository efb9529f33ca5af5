/*
 * Builds a JSON array with one display report per DisplayInfo entry that the data fetcher returns.
 * build() fetches the display list and runs appReader.collect on each entry, passing it the
 * builder lambda that deviceInfoCollector returns. Before each attribute is collected, the lambda
 * calls unmetRequirements, and a non-null answer goes into skippedAttributes. Otherwise the value
 * is computed inside runCatching and handed to addAttributeToReportUsingResult. That function
 * writes the value into the builder's json, or records the error there. An exception in one
 * attribute therefore becomes an error entry and the remaining attributes are still collected.
 */
package app.di5

import android.content.Context
import android.content.res.Configuration
import android.view.Surface
import app.crypto.DisplayInfo
import app.crypto.IdResolver
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

internal class ApplicationInfoCollector(private val appContext: Context, private val dataManager: DataFetcher) :
    IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.screenLogs) {

    companion object {
        /**
         * Only user_interface_style passes this gate as a requirement; every other attribute
         * passes an empty requirement list.
         */
        val defaultConfig = DeviceReport.FeatureGate(29)
    }

    /**
     * One reader is reused for every display entry that build() collects.
     */
    private val appReader: DeviceReport = DeviceReport(appContext, false)

    override suspend fun build(): JsonArray {
        // Only one identifier is fetched, and getOrThrow throws when it has no result, so build()
        // fails instead of returning an empty array.
        val items = dataManager
            .fetchAll(listOf(DeviceFieldRegistry.displayInfo))
            .getOrThrow(DeviceFieldRegistry.displayInfo)

        // An empty display list yields an empty array; otherwise the entries stay in fetched
        // order.
        return buildJsonArray {
            for (item in items) {
                // each entry is read through the disclosure collector
                add(appReader.collect(deviceInfoCollector(item)))
            }
        }
    }

// Collects screen metrics and UI mode attributes into the report; an attribute whose
// requirements are not met is recorded as skipped instead of being collected.
fun deviceInfoCollector(
    displayInfo: DisplayInfo
): suspend DeviceReport.ReportBuilder.() -> Unit = {
    unmetRequirements(
        "orientation",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "orientation",
                runCatching {
                    // Any rotation value other than the four Surface constants falls through to
                    // "PORTRAIT_NORMAL".
                    when (displayInfo.rotation) {
                        Surface.ROTATION_0 -> "portrait"
                        Surface.ROTATION_90 -> "landscape_right"
                        Surface.ROTATION_180 -> "portrait_upside_down"
                        Surface.ROTATION_270 -> "landscape_left"
                        else -> "PORTRAIT_NORMAL"
                    }
                }
            )
        }

    unmetRequirements(
        "bounds_height",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "bounds_height",
                runCatching { displayInfo.metrics.heightPixels }
            )
        }

    unmetRequirements(
        "bounds_width",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "bounds_width",
                runCatching { displayInfo.metrics.widthPixels }
            )
        }

    unmetRequirements(
        "size_height",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "size_height",
                runCatching {
                    // Screen height without the action bar, when the theme defines one
                    val actionBarSize: Int =
                        appContext.obtainStyledAttributes(
                            intArrayOf(android.R.attr.actionBarSize)
                        ).run {
                            try {
                                // If the theme has no actionBarSize attribute, the -1 default is
                                // returned, which the check below treats as no action bar.
                                getDimensionPixelSize(0 /* index */, -1 /* defValue */)
                            } finally {
                                // Recycling in finally returns the TypedArray to the framework
                                // even when reading the dimension throws.
                                recycle()
                            }
                        }
                    // Example: heightPixels 2400 with an action bar of 168 gives 2232; with -1 or
                    // 0 the height stays 2400.
                    if (actionBarSize > 0) {
                        displayInfo.metrics.heightPixels - actionBarSize
                    } else {
                        displayInfo.metrics.heightPixels
                    }
                }
            )
        }

    unmetRequirements(
        "size_width",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "size_width",
                runCatching { displayInfo.metrics.widthPixels }
            )
        }

    unmetRequirements(
        "color_depth",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            // The value is the fixed number 1 and is not read from the display.
            addAttributeToReportUsingResult(
                this,
                "color_depth",
                runCatching { 1 }
            )
        }

    unmetRequirements(
        "density",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "density",
                runCatching { displayInfo.metrics.density }
            )
        }

    unmetRequirements(
        "density_dpi",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "density_dpi",
                runCatching { displayInfo.metrics.densityDpi }
            )
        }

    unmetRequirements(
        "scaled_density",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "scaled_density",
                runCatching { displayInfo.metrics.scaledDensity }
            )
        }

    unmetRequirements(
        "xdpi",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "xdpi",
                runCatching { displayInfo.metrics.xdpi }
            )
        }

    unmetRequirements(
        "ydpi",
        emptyList()
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "ydpi",
                runCatching { displayInfo.metrics.ydpi }
            )
        }

    unmetRequirements(
        "user_interface_style",
        setOf(ApplicationInfoCollector.defaultConfig)
    )?.let { skippedAttributes.add(it) }
        ?: run {
            addAttributeToReportUsingResult(
                this,
                "user_interface_style",
                runCatching {
                    // The mask keeps only the night bits, so a uiMode of 0x21 becomes 0x20, which
                    // is UI_MODE_NIGHT_YES.
                    when (appContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> "nightmode_enabled"
                        Configuration.UI_MODE_NIGHT_NO -> "nightmode_disabled"
                        else -> "nightmode_undefined"
                    }
                }
            )
        }
}

/**
 * Writes one attribute into the report: a failed Result is logged with its stack trace and stored
 * via addError, and a successful one is put into json by type. The final branch throws outside
 * runCatching, so a value of an unsupported type propagates out of the collector lambda.
 */
private fun addAttributeToReportUsingResult(
    Report: DeviceReport.ReportBuilder,
    attributeId: String,
    attributeValue: Result<Any>
) {
    val throwable = attributeValue.exceptionOrNull()
    if (throwable != null) {
        // The message carries the attribute id so the stack trace that follows can be matched to
        // it.
        Log2.logger.logMessage("Collection of attribute $attributeId failed.")
        Log2.logger.logStackTrace(throwable)
        Report.addError(attributeId, throwable)
    } else {
        val v = attributeValue.getOrNull()
        // A Float such as a density of 2.75 takes the Number branch and is stored as a JSON
        // number.
        when (v) {
            null -> {
                // A successful null is stored as an explicit JsonNull, so the key is present
                // rather than absent.
                Report.json.put(attributeId, JsonNull)
            }
            is String -> Report.json.put(key = attributeId, value = v)
            is Number -> Report.json.put(key = attributeId, value = v)
            is Boolean -> Report.json.put(key = attributeId, value = v)
            is JsonElement -> Report.json.put(attributeId, v)
            else -> throw IllegalArgumentException("The following value is of an unsupported type: $v")
        }
    }
}
}
