package app.di5

import androidx.fragment.app.FragmentActivity
import com.belnevio.InMobileFailedException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import network.NetworkClient
import prompt.PromptCallback
import prompt.PromptInfo

internal class MmeClient(
    private val network: NetworkClient,
    val payloads: PayloadsManager,
    private val stateManager: StateManager,
    private val apiCore: APICore,
) {

    /**
     * Uploads the payloads of the requested signatures to the log URL, then collects
     * the signatures that can be read back.
     */
    private class LogUrlCollector : suspend (CoroutineScope) -> Map<String, String> {
        private val collection: Collection<String>
        private val mmeClient: MmeClient
        private val limit: Int?

        constructor(
            collection: Collection<String>,
            mmeClient: MmeClient,
            limit: Int?
        ) {
            this.collection = collection
            this.mmeClient = mmeClient
            this.limit = limit
        }

        override suspend fun invoke(scope: CoroutineScope): Map<String, String> {
            // An empty request returns at once, without needing a log URL.
            return if (collection.isEmpty()) {
                emptyMap()
            } else {
                val signatures = mmeClient.filterSignatures(collection, limit)
                // A missing log URL fails the call before anything is uploaded.
                val logUrl = mmeClient.stateManager.j().logURL
                    ?: throw InvalidParameterException("No log URL provided during setup.")

                coroutineScope {
                    // Checked before MW_SIG is removed below, so it reflects the whole filtered
                    // set rather than what is left for the second upload.
                    val fullBatch = signatures.containsAll(listOf("MW_SIG", "ROOT_SIG", "LOG_CONFIG"))
                    // MW_SIG is uploaded on its own before the remaining signatures
                    if (signatures.contains("MW_SIG")) {
                        val data = mmeClient.payloads.fetchPayload(listOf("MW_SIG"))
                        // Each upload's response goes to sendOpaqueObject before the next step
                        // starts.
                        mmeClient.network.uploadFile(logUrl, data).let { mmeClient.payloads.sendOpaqueObject(it) }
                        signatures -= "MW_SIG"
                    }
                    if (signatures.isNotEmpty()) {
                        val data = mmeClient.payloads.r(signatures)
                        mmeClient.network.uploadFile(logUrl, data).let { mmeClient.payloads.sendOpaqueObject(it) }
                        // Runs only when MW_SIG, ROOT_SIG and LOG_CONFIG were all requested and
                        // the upload of the remaining signatures went through.
                        if (fullBatch) mmeClient.stateManager.a()
                    }
                }

                // Iterates the original request, not the filtered signatures; a signature whose
                // read fails is left out of the map instead of failing the whole call.
                collection.mapNotNull { requestId ->
                    runCatching { mmeClient.getRemoteSignature(requestId, scope.coroutineContext) }.getOrNull()?.let {
                        requestId to it
                    }
                }.toMap()
            }
        }
    }

    /**
     * Holds the logEvent arguments so the call can run later as a suspend block; the passed scope
     * is not used.
     */
    private class SendLogsLambda : suspend (CoroutineScope) -> Map<String, Any> {
        private val mmeClient: MmeClient
        private val logs: List<MMEConstants.Logs>
        private val params: Map<String, String>
        private val name: String
        private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>
        private val eventType: MMEConstants.MLEventType

        constructor(
            mmeClient: MmeClient,
            logs: List<MMEConstants.Logs>,
            params: Map<String, String>,
            name: String,
            disclosures: Map<MMEConstants.DISCLOSURES, Boolean>,
            eventType: MMEConstants.MLEventType
        ) {
            this.mmeClient = mmeClient
            this.logs = logs
            this.params = params
            this.name = name
            this.disclosures = disclosures
            this.eventType = eventType
        }

        override suspend fun invoke(scope: CoroutineScope): Map<String, Any> =
            mmeClient.logEvent(logs, params, name, disclosures, eventType)
    }

    private class ShowDisclosureLambda(
        private val mmeClient: MmeClient,
        private val activity: FragmentActivity,
        private val promptInfo: PromptInfo,
        private val callback: PromptCallback
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            mmeClient.apiCore.q(activity, promptInfo, callback)
        }
    }

    /**
     * Holds the config so syncConfig can run later as a suspend block; the passed scope is not
     * used.
     */
    private class ConfigSyncLambda : suspend (CoroutineScope) -> Map<String, Any> {
        private val mmeClient: MmeClient
        private val config: Map<String, String>

        constructor(
            mmeClient: MmeClient,
            config: Map<String, String>
        ) {
            this.mmeClient = mmeClient
            this.config = config
        }

        override suspend fun invoke(scope: CoroutineScope): Map<String, Any> = mmeClient.syncConfig(config)
    }


    private object InstanceLocator: Function0<MmeClient> {
        fun getInstance(): MmeClient {

            // onFailure logs the lookup error and replaces it with InMobileFailedException, so
            // getOrThrow is only reached on success.
            return runCatching {
                SdkManager.koinOf(SdkManager.instance).d().b().b(MmeClient::class, null, null) as MmeClient
            }.onFailure { e ->
                logInfo(LogHub.logger, e) { "Failed to locate an instance of InMobileImpl" }
                throw InMobileFailedException("InMobile.setup() needs to be called before using InMobile.")
            }.getOrThrow()
        }

        override fun invoke(): MmeClient = getInstance()
    }
}
