package app.di5

import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.RootLog
import java.util.UUID

class MmeClient {

    private suspend fun keyLookup(name: String) = apiCore.resolveName(name)

    // Server-side unregistration is best effort: a failure is logged and cleanup still runs.
    private suspend fun register() {
        try {
            val s = stateManager.config
            s.registerURL?.let { url ->
                val payload = payloads.opaqueObject()
                network.uploadFile(url, payload)
            }
        } catch (e: Throwable) {
            logger.logError(e, UnregisterFailureMessage)
        }
        // Runs even when the upload throws or no registerURL is set.
        apiCore.checkLicense()
    }

    private suspend fun fetchRootLog(enabled: Boolean) = apiCore.fetchRootLog(enabled)
    private suspend fun isReady(): Boolean = apiCore.isReady()
    private suspend fun updateLogging(enabled: Boolean): RootLog = setLoggingEnabled(enabled)

    private object UnregisterFailureMessage : () -> String {
        override fun invoke() = "Unregistration with the server failed. Cleanup will proceed anyway."
    }

    /**
     * Sends the selected [logs] to the log URL given during setup.
     *
     * An optional [transactionId] can be used to identify the transaction. If one is not
     * provided a random, unique identifier is generated - the returned [Map] contains the
     * used identifier under `transactionId`.
     *
     * Additional data can be added using the [extras] map. The server response is handed
     * back to the core for processing.
     */
    private suspend fun submitLogs(
        logs: Collection<MMEConstants.Logs>? = null,
        transactionId: String? = null,
        extras: Map<String, String>? = null,
        disclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        type: MMEConstants.MLEventType? = null
    ): Map<String, String>
    {
        // Types that LogEntry.fromType cannot map are dropped here.
        val selectedLogs = logs?.let {
            it.mapNotNull {
                LogEntry.fromType(it)
            }
        } ?: listOf()

        // The digest flag is sent apart from the mapped entries, so a request holding only
        // ANDROID_MESSAGE_DIGEST is still valid with an empty selectedLogs.
        val signature = logs?.contains(MMEConstants.Logs.ANDROID_MESSAGE_DIGEST) == true
        if (signature == false && selectedLogs.isEmpty()) {
            // Only a non-empty selection that mapped to nothing is rejected; null or empty logs go
            // on as a request without entries.
            if (logs?.isNotEmpty() == true) {
                throw InvalidParameterException("Selected logs are not in the server log config: $logs")
            }
        }
        // An empty transactionId counts as missing and is replaced by a random UUID, which the
        // caller gets back in the result.
        val transactionId_ = transactionId?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()

        val url = stateManager.config.logURL ?: throw InvalidParameterException("No log URL provided during setup.")
        val logs = apiCore.buildRequests(selectedLogs, signature, extras, transactionId_, disclosures, type)

        val response = network.uploadFile(url, logs)
        apiCore.parsePayload(response)
        return mapOf(Pair("transactionId", transactionId_))
    }
}
