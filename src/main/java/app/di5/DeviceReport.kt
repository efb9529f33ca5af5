package app.di5

import android.content.Context
import android.os.Build
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * Builds one device log entry attribute by attribute. An attribute whose requirement is not met
 * is skipped and listed, a failed one is listed as an error; with [verbose] the lists are written
 * into the entry.
 */
class DeviceReport(private val context: Context, private val verbose: Boolean) {

    /** A requirement of an attribute: the API level it needs. */
    class FeatureGate(val minSdk: Int) {
        fun isMet(): Boolean = Build.VERSION.SDK_INT >= minSdk
    }

    /** An attribute left out of the entry, and why. */
    data class ReportAttribute(val attributeId: String, val cause: String)

    @Suppress("INVISIBLE_REFERENCE")
    class ReportBuilder internal constructor(val json: JsonObjectBuilder = JsonObjectBuilder()) {
        val skippedAttributes = mutableListOf<ReportAttribute>()
        val errors = mutableListOf<ReportAttribute>()

        val builder: JsonObjectBuilder get() = json
        val issues: MutableList<ReportAttribute> get() = skippedAttributes

        /** The attribute as skipped when one of its requirements is not met, else null. */
        fun unmetRequirements(attributeId: String, requirements: Collection<FeatureGate>): ReportAttribute? =
            requirements.firstOrNull { !it.isMet() }?.let { ReportAttribute(attributeId, "API ${it.minSdk} required") }

        fun findIssue(attributeId: String, requirements: Collection<FeatureGate>): ReportAttribute? =
            unmetRequirements(attributeId, requirements)

        fun addError(attributeId: String, throwable: Throwable) {
            errors += ReportAttribute(attributeId, throwable.toString())
        }

        fun addFailure(attributeId: String, throwable: Throwable) = addError(attributeId, throwable)
    }

    suspend fun collect(block: suspend ReportBuilder.() -> Unit): JsonObject {
        val report = ReportBuilder()
        report.block()
        return finish(report)
    }

    fun report(block: (ReportBuilder) -> Unit): JsonObject {
        val report = ReportBuilder()
        block(report)
        return finish(report)
    }

    @Suppress("INVISIBLE_REFERENCE")
    private fun finish(report: ReportBuilder): JsonObject {
        if (verbose) {
            report.json.put("skipped", buildJsonArray { report.skippedAttributes.forEach { add(kotlinx.serialization.json.JsonPrimitive(it.attributeId)) } })
            report.json.put("errors", buildJsonArray { report.errors.forEach { add(kotlinx.serialization.json.JsonPrimitive(it.attributeId)) } })
        }
        return report.json.build()
    }
}
