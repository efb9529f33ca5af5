/*
 * Builds a Metadata record for this device by combining stored init parameters, runtime info,
 * build properties, fetched identifiers and an emulator detection result. fetchMetadataFlagged
 * does the work, running emulator detection concurrently with the identifier fetch inside one
 * coroutine scope; the two other entry points only choose its arguments. Collection requires that
 * ConfigStore already holds init parameters.
 */
package app.di5

import android.os.Build
import app.crypto.CpuArchitecture
import app.crypto.Fare
import app.crypto.RomDetector
import com.belnevio.InMobileFailedException
import com.belnevio.sse.models.DisabledLogs
import com.belnevio.sse.models.Metadata
import com.belnevio.sse.models.NameValuePair
import com.belnevio.sse.models.RuntimeInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class MetadataCollector(
    private val dataManager: DataFetcher,
    private val emulatorDetection: Fare,
    private val operatingSystemInfo: RomDetector,
    private val runtimeInfo: RuntimeInfo,
    private val stateStorage: ConfigStore,
) {
    /**
     * Fails with InMobileFailedException when no init parameters are stored; because this runs
     * inside coroutineScope, that failure also cancels the pending emulator detection.
     */
    suspend fun fetchMetadataFlagged(
        inMobileUserID: String? = null,
        detailedLogs: DisabledLogs? = null,
        eventTypes: List<String>? = null,
        includeApiStats: Boolean = false,
    ): Metadata = coroutineScope {
        // Emulator detection runs while the identifiers are being fetched
        val emulatorDetection = async { emulatorDetection.detectEmulator() }
        // The six identifiers are requested in a single fetchAll call, and each is then read back
        // by its field key.
        val ids = dataManager.fetchAll(
            listOf(
                DeviceFieldRegistry.IdentifierFields.androidId,
                DeviceFieldRegistry.IdentifierFields.advertisingId,
                DeviceFieldRegistry.IdentifierFields.gsfId,
                DeviceFieldRegistry.IdentifierFields.resilientId,
                DeviceFieldRegistry.IdentifierFields.afaToken,
                DeviceFieldRegistry.IdentifierFields.drmId,
            ),
        )
        // This check comes only after the identifier fetch has finished, so the fetch is done even
        // on an uninitialised device.
        val initParms = stateStorage.initParams
            ?: throw InMobileFailedException("The device is not initialized")

        val tier = runtimeInfo.protocolVersion
        val protectionStatus = runtimeInfo.runtimeFingerprint
        val emulatorScore = emulatorDetection.await().emulatorScore
        // A second await on the same Deferred returns the result that has already finished, so
        // detection is not run again.
        val emulatorName = emulatorDetection.await().emulatorName

        // Each label is paired with the field used on its own line, e.g. "resilientID" carries
        // drmId. Pairs whose fetched value is null are dropped, so the array can hold anywhere
        // from zero to six entries.
        val identifierPairs = arrayOf(
            NameValuePair("androidID", ids.getOrNull(DeviceFieldRegistry.IdentifierFields.androidId)),
            NameValuePair("ia_id_2", ids.getOrNull(DeviceFieldRegistry.IdentifierFields.gsfId)),
            NameValuePair("ia_id_3", ids.getOrNull(DeviceFieldRegistry.IdentifierFields.afaToken)),
            NameValuePair("anomaly_id_1", ids.getOrNull(DeviceFieldRegistry.IdentifierFields.advertisingId)),
            NameValuePair("device_id_1", ids.getOrNull(DeviceFieldRegistry.IdentifierFields.resilientId)),
            NameValuePair("resilientID", ids.getOrNull(DeviceFieldRegistry.IdentifierFields.drmId)),
        ).filter { pair -> pair.value != null }.toTypedArray()

        val environmentPairs = arrayOf(
            NameValuePair("api_level", Build.VERSION.SDK_INT.toString()),
            NameValuePair("manufacturer", Build.MANUFACTURER),
            NameValuePair("os_rom", operatingSystemInfo.romName),
            NameValuePair("model", Build.MODEL),
            NameValuePair("device_type", Build.ID),
            NameValuePair("architecture", CpuArchitecture.supportedAbis()[0]),
        )

        // Stats are left null unless the caller asks for them.
        val apiStats = if (includeApiStats) {
            ApiStats.snapshot().map { key -> NameValuePair(key) }
        } else {
            null
        }

        Metadata(
            initParms.appID,
            protectionStatus,
            emulatorScore,
            emulatorName,
            tier,
            inMobileDeviceID = identifierPairs,
            deviceEnvironment = environmentPairs,
            inMobileUserID = inMobileUserID,
            detailedLogs = detailedLogs,
            eventTypes = eventTypes,
            apiStats = apiStats,
        )
    }

    /**
     * Always includes API stats.
     */
    suspend fun fetchMetadata(
        inMobileUserID: String?,
        detailedLogs: DisabledLogs?,
        eventTypes: List<String>?,
    ): Metadata = fetchMetadataFlagged(inMobileUserID, detailedLogs, eventTypes, true)

    /**
     * Uses every default: no user ID, logs or event types, and no API stats.
     */
    suspend fun fetchDefaultMetadata(): Metadata = fetchMetadataFlagged()
}
