package app.di5

import app.crypto.SecureStoreClient
import app.crypto.SdkFeature
import app.crypto.SdkConfig
import com.belnevio.MMEUtilities
import com.belnevio.sse.models.SignatureData
import kotlinx.serialization.json.JsonArray

/**
 * Manages log configuration: persistence of [SignatureData], entitlement filtering,
 * log data collection, and timing instrumentation.
 */
class LogConfigManager(
    private val clearBox: SecureStoreClient,
    private val dataManager: DataFetcher,
    private val remoteConfigurationRepository: ServerConfigStore,
    private val stateManager: InitManager,
    private val storage: SecureStore,
) {

    /** Result data class returned by [collectLogs]. */
    data class LogGenerationResults(
        val logsByName: Map<String, List<*>>,
        val disabledLogs: Collection<String>,
        val timestamp: String,
        val timeTakenMs: Long
    )

    /**
     * Collects log data for the given log names, filtered by the stored log configuration,
     * entitlements and the remote configuration.
     *
     * Collects all configured logs when [collectLogIds] is null or empty.
     */
    suspend fun collectLogs(collectLogIds: Collection<String>?): LogGenerationResults {
        val remoteConfigurationLogIds = getRemoteLogNames()
        /**
         * A null or empty request means every stored log name. Otherwise only requested names that
         * are also stored are kept.
         */
        val requestedLogIds = (if (collectLogIds.isNullOrEmpty()) {
            remoteConfigurationLogIds
        } else {
            collectLogIds.intersect(remoteConfigurationLogIds)
        }).toMutableSet()

        /**
         * Without the INMOBILE entitlement, collection is limited to these four ids.
         */
        if (!stateManager.hasEntitlement(SdkFeature.INMOBILE)) {
            requestedLogIds.retainAll(
                setOf(
                    "root_check_logs",
                    "malware_info_logs",
                    "polling_gps_location_logs",
                    "device_info_logs"
                )
            )
        }

        val sdkSupportedLogs = SdkConfig.enabledLogs.map { it.logName }
        requestedLogIds.retainAll(sdkSupportedLogs)

        // Dedup: don't collect root_check_logs if root_deep_check_logs is also enabled.
        if (requestedLogIds.contains("root_check_logs")
            && requestedLogIds.contains("root_deep_check_logs")
        ) {
            requestedLogIds.remove("root_check_logs")
        }

        val entitledLogIds = remoteConfigurationRepository.disabledLogs2?.toSet() ?: emptySet()
        /**
         * Ids listed in the remote entitlements are never collected. They are reported back as
         * disabled instead.
         */
        val collectLogNames = requestedLogIds.filter { !entitledLogIds.contains(it) }
        /**
         * Names that LogTypeConverter cannot resolve are dropped without any log message.
         */
        val logEnums = collectLogNames.mapNotNull { LogEntry.fromName(it) }

        // Timing instrumentation
        val timeStarted = System.currentTimeMillis()

        // Fetch the data of all log types in one batch.
        val logDataMap = logEnums
            .mapNotNull { log -> log.dataIdentifier()?.let { log to it } }
            .toMap()
        /**
         * A single batch fetch is used. A failed identifier becomes an empty JsonArray, so one
         * failure does not drop the other logs.
         */
        val logResultsByType = dataManager.fetchAll(logDataMap.values.toList())
        /**
         * Logs without a data identifier were filtered out above and do not appear in the results.
         */
        val logsEntries = logDataMap.entries.map { (log, dataIdentifier) ->
            log to logResultsByType.getOrElse(dataIdentifier) { err ->
                Log2.error("${log.name} capture failed: $err")
                JsonArray(emptyList())
            }
        }

        // Timing instrumentation
        val timeEnded = System.currentTimeMillis()
        /**
         * Only the fetch and result mapping are timed, not the filtering.
         */
        val timeTakenMillis = timeEnded - timeStarted
        Log2.d(3, "GEN_LOG", "Log collection took: ${timeTakenMillis}ms")

        /**
         * This is taken after the root dedup, so a removed root_check_logs is not reported here.
         */
        val disabledLogIds = requestedLogIds.intersect(entitledLogIds)
        val timestamp = MMEUtilities.getFormattedDateTime(timeEnded)
        return LogGenerationResults(
            logsEntries.associate { it.first.logName() to it.second },
            disabledLogIds,
            timestamp,
            timeTakenMillis
        )
    }

    /** Reads the stored comma-separated log configuration list. */
    fun getRemoteLogNames(): Set<String> {
        val csv = storage.deriveKey("logConfigList")
        // For example, "a, b,,c" gives {a, b, c}. A missing value gives an empty set.
        return csv?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() }?.toSet()
            ?: emptySet()
    }

    /** Persists the remote log configuration list from [data] to encrypted storage. */
    fun saveLogConfig(data: SignatureData) {
        // joinToString uses ", " as the separator, for example "a, b". The reader trims each
        // entry.
        val csv = data.entry.joinToString { it.asString }
        storage.putRaw("logConfigList", csv)
        // Saving writes the same version to both version keys.
        setRemoteLogConfigVersion(data.version)
        clearBox.putString("logConfigListVersion", data.version)
    }

    fun isLogEnabled(logName: String): Boolean {
        return getRemoteLogNames().contains(logName)
    }

    fun getLogConfigListVersion(): String? {
        return clearBox.getString("logConfigListVersion")
    }

    fun getRemoteLogConfigVersion(): String? {
        return clearBox.getString("remoteLogConfigVersion")
    }

    fun setRemoteLogConfigVersion(version: String) {
        clearBox.putString("remoteLogConfigVersion", version)
    }

    companion object
}
