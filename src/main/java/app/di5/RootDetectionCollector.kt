package app.di5

import com.belnevio.sse.models.RootModel
import app.crypto.Collector
import app.crypto.JsonConfig
import app.crypto.SdkConfig
import app.crypto.DataIdentifier
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.collections.emptyList
import kotlin.coroutines.cancellation.CancellationException

/**
 * Serves two keys, local and remote root status. Each result is a one-element JsonArray.
 */
internal class RootDetectionCollector(private val json: Json, private val rootDetection: JsonConfig) : Collector {
    private val collectors: List<DataIdentifier<JsonArray>> = listOf(
        DeviceFieldRegistry.LogFields.rootCheckLogs,
        DeviceFieldRegistry.LogFields.rootDeepCheckLogs,
    )

    override fun getItems(): List<DataIdentifier<JsonArray>> = collectors

    /**
     * Any key other than the two listed yields null.
     */
    override suspend fun collect(key: DataIdentifier<*>): Any? {
        return when (key) {
            DeviceFieldRegistry.LogFields.rootCheckLogs -> collectRoot(false)
            DeviceFieldRegistry.LogFields.rootDeepCheckLogs -> collectRoot(true)
            else -> null
        }
    }

    /**
     * Any throwable other than cancellation from fetching or building the model is reported and replaced by a fixed
     * COMPROMISED result. A failure therefore reads as a compromised device instead of
     * propagating. In that fallback, sdkVersion fills both version fields and the root list is
     * null.
     */
    suspend fun collectRoot(enableRemoteData: Boolean): JsonArray {
        val result = try {
                val result = rootDetection.fetchRootLog(enableRemoteData)

                RootModel(
                    result.rootStatus,
                    result.rootReasonCode,
                    result.sdkVersion,
                    result.rootVersion,
                    result.sigFileVersion,
                    result.rootList
                ).let {
                    if (SdkConfig.isDebugEnabled()) {
                        it
                    } else {
                        // root list is only reported when debug is enabled
                        it.copy(rootList = emptyList())
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                ErrorLogger.reportError(t)
                RootModel(
                    "COMPROMISED",
                    "DECRYPTION_FAILURE",
                    rootDetection.sdkVersion(),
                    rootDetection.sdkVersion(),
                    rootDetection.sigFileVersion(),
                    null
                )
            }

        // Encodes with the injected Json instance, so its settings shape the output.
        return JsonArray(listOf(json.encodeToJsonElement(result)))
    }
}
