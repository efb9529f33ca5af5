/*
 * Fronts an SDK core: MmeClient turns public calls into calls on SignatureSyncService,
 * InitManager, PayloadClient and the MultipartUploader, in suspend, blocking-with-context or
 * callback form, most of them wrapped by CallDispatcher with a numeric id. Registration and log
 * submission build a request body through the core or PayloadClient, upload it to the register or
 * log URL from the InitManager config, and give the response bytes back to the core to parse.
 * Signature refresh compares the stored local and remote values, uploads payloads only for stale
 * types, then reads the values back. The companion sets up the SDK container and InitManager, and
 * client can only be read once that setup has run.
 */
package app.di5

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.biometric.BiometricPrompt.AuthenticationCallback

import com.belnevio.InMobileCallback
import com.belnevio.InMobileConfig
import com.belnevio.InMobileFailedException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import com.belnevio.MMENetworking
import com.belnevio.RootLog
import app.crypto.InMobileConfigLoader
import app.crypto.JsonConverter
import app.crypto.MultipartUploader
import app.crypto.SeatOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import androidx.biometric.BiometricPrompt.PromptInfo
import java.io.File
import java.util.UUID
import kotlin.Lazy
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Each dependency is held privately, and the nested LogUrlCollector reaches stateManager, payloads
 * and network through the MmeClient it is given.
 */
class MmeClient(
    private val apiCore: SignatureSyncService,
    private val network: MultipartUploader,
    private val networking: MMENetworking,
    private val payloads: PayloadClient,
    private val stateManager: InitManager
) {

    /**
     * Returns what apiCore.resolveName gives for listType, or null when nothing is stored.
     * filterSignatures uses it for both the plain and the REMOTE_ keys.
     */
    suspend fun fetchRemoteSignature(listType: String): String? = getRemoteSignature(listType, coroutineContext)

    fun getRemoteSignature(listType: String, context: CoroutineContext): String? =
        CallDispatcher.runBlocking(5010, context) { apiCore.resolveName(listType) }

    /**
     * The result is InitManager.isInitialized, read through evalIntegrity with the caller's
     * coroutine context.
     */
    suspend fun canAuthenticate(): Boolean = evalIntegrity(coroutineContext)

    fun evalIntegrity(context: CoroutineContext): Boolean =
        CallDispatcher.runBlocking(5019, context) { stateManager.isInitialized() }

    /**
     * Reports InitManager.isRegistered through CallDispatcher.runBlocking. isRegistered below
     * gives the same answer by switching to Dispatchers.IO, without going through the dispatcher.
     */
    fun checkRootSignature(context: CoroutineContext): Boolean =
        CallDispatcher.runBlocking(5009, context) { stateManager.isRegistered() }

    suspend fun isRegisteredSuspend(): Boolean = checkRootSignature(coroutineContext)

    /**
     * Check for whether MME has completed initial registration.
     *
     * @return TRUE iff is registered
     */
    suspend fun isRegistered(): Boolean {
        // Moves the InitManager read off the caller's thread, as register does for its whole body.
        return withContext(Dispatchers.IO) {
            stateManager.isRegistered()
        }
    }

    /**
     * Registers the device with the register URL from the setup config. When already
     * registered, the stored root and malware signatures and the log config are returned instead.
     */
    suspend fun register(
        customData: Map<String, String>,
        forInAuthenticate: Boolean,
        deviceToken: String?
    ): Map<String, Any?> {
        return withContext(Dispatchers.IO) {
            // An already registered device gets no new upload. The map is built from stored
            // values, and each missing one is replaced by the string Error. The log config entry
            // is keyed log_config in lower case, although it is read with the upper-case name.
            if (stateManager.isRegistered()) {
                return@withContext mapOf(
                    "root" to (apiCore.resolveName("ROOT_SIG") ?: "Error"),
                    "malware" to (apiCore.resolveName("MW_SIG") ?: "Error"),
                    "LOG_CONFIG".lowercase() to (apiCore.resolveName("LOG_CONFIG") ?: "Error")
                )
            }

            // This is checked only after the registered case, so a device that registered earlier
            // still gets an answer even when the config now lacks a register URL.
            val registerURL = stateManager.getConfig().registerURL
                ?: throw InvalidParameterException("No register URL provided during setup.")

            // buildRegistrationData enforces the deviceToken rule and throws before any upload
            // happens. The server's bytes are then parsed by the core, and that parsed map is the
            // result.
            val registrationData = payloads.buildRegistrationData(customData, forInAuthenticate, deviceToken)
            val response = network.uploadFile(registerURL, registrationData)
            payloads.parseRegistrationResponse(response)
        }
    }

    // Server-side unregistration is best effort: a failure is logged and cleanup still runs.
    private suspend fun register() {
        try {
            val s = stateManager.getConfig()
            s.registerURL?.let { url ->
                val payload = payloads.getOpaqueObject()
                network.uploadFile(url, payload)
            }
        } catch (e: Throwable) {
            Log2.logger.logError(e, UnregisterFailureMessage)
        }
        apiCore.checkLicense()
    }

    private suspend fun keyLookup(name: String) = apiCore.resolveName(name)
    private suspend fun fetchRootLog(enabled: Boolean) = apiCore.fetchRootLog(enabled)
    private suspend fun isReady(): Boolean = apiCore.isReady()
    private suspend fun updateLogging(enabled: Boolean): RootLog = setLoggingEnabled(enabled)

    private object UnregisterFailureMessage : () -> String {
        override fun invoke() = "Unregistration with the server failed. Cleanup will proceed anyway."
    }

    suspend fun authenticate(
        activity: FragmentActivity,
        promptInfo: androidx.biometric.BiometricPrompt.PromptInfo,
        callback: AuthenticationCallback
    ) {
        // Hands the caller's own coroutine context to showBiometricPrompt, so both entry points
        // share one path.
        showBiometricPrompt(activity, promptInfo, coroutineContext, callback)
    }

    fun showBiometricPrompt(
        activity: FragmentActivity,
        promptInfo: androidx.biometric.BiometricPrompt.PromptInfo,
        context: CoroutineContext,
        callback: AuthenticationCallback
    ) {
        // The prompt is started inside CallDispatcher.runBlocking with the given context, and
        // callback receives the biometric outcome from the core.
        CallDispatcher.runBlocking(5020, context) {
            apiCore.authenticateBiometric(activity, promptInfo, callback)
        }
    }

    /**
     * Resets InitManager state through CallDispatcher.runSuspend.
     */
    suspend fun resetState() = CallDispatcher.runSuspend(5015) { stateManager.reset() }

    /**
     * Sets whether the end user's data is shown in the root log, and returns the root log made
     * with that setting.
     */
    suspend fun setLoggingEnabled(enabled: Boolean = false) =
        CallDispatcher.runSuspend(5013) { apiCore.fetchRootLog(enabled) }

    /**
     * Returns the core's scoring log for eventType.
     */
    suspend fun reportEvent(eventType: MMEConstants.MLEventType) =
        CallDispatcher.runSuspend(5017) { apiCore.getScoringLog(eventType) }

    /** The stored content of the list type [second], or [first] when there is none. */
    suspend fun resolveValue(first: String, second: String): String =
        CallDispatcher.runSuspend(5012) { apiCore.resolveName(second) ?: first }

    /**
     * The argument order differs from submitLogs: sendlog is the transaction id and payloadID the
     * extras, so they are swapped into submitLogs' second and third places. For example,
     * logEvent(sendlog = "t1") with no logs posts an empty selection and returns t1 under
     * transactionId.
     */
    suspend fun logEvent(
        theseIds: Collection<MMEConstants.Logs>? = null,
        payloadID: Map<String, String>? = null,
        sendlog: String? = null,
        mmeDisclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        type: MMEConstants.MLEventType? = null
    ): Map<String, Any> = CallDispatcher.runSuspend(5007) {
        submitLogs(theseIds, sendlog, payloadID, mmeDisclosures, type)
    }

    /**
     * Sends the device data (the logs of the server's log config) with the given disclosures; the
     * result holds the transaction id under `transactionId`.
     */
    suspend fun sendDeviceDataRequest(
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null
    ): Map<String, Any> = logEvent(sendlog = transactionId, mmeDisclosures = disclosureMap)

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
        // Each requested log type is mapped to a LogEntry, and types that LogEntry.fromType cannot
        // map are dropped. A null collection gives an empty list.
        val selectedLogs = logs?.let {
            it.mapNotNull {
                LogEntry.fromType(it)
            }
        } ?: listOf()

        // Whether the digest was requested becomes a separate flag for buildRequests. It is read
        // from the raw collection, not from the mapped list.
        val signature = logs?.contains(MMEConstants.Logs.ANDROID_MESSAGE_DIGEST) == true
        // Throws only when the caller asked for logs, none of them mapped, and the digest was not
        // among them. For example, [ANDROID_MESSAGE_DIGEST] alone passes with an empty list and
        // the flag true, and a null or empty collection also passes.
        if (signature == false && selectedLogs.isEmpty()) {
            if (logs?.isNotEmpty() == true) {
                throw InvalidParameterException("Selected logs are not in the server log config: $logs")
            }
        }
        // A null id and an empty id both become a fresh random UUID, so the returned transactionId
        // is never empty.
        val transactionId_ = transactionId?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()

        // The log URL is checked after the log selection, so a bad selection is reported before a
        // missing URL.
        val url = stateManager.getConfig().logURL ?: throw InvalidParameterException("No log URL provided during setup.")
        val logs = apiCore.buildRequests(selectedLogs, signature, extras, transactionId_, disclosures, type)

        val response = network.uploadFile(url, logs)
        // The parsed response is handed to the core, and only the transaction id goes back to the
        // caller.
        apiCore.parsePayload(response)
        return mapOf(Pair("transactionId", transactionId_))
    }

    /**
     * Builds a signature request body through PayloadClient.sendPayload and returns those bytes.
     * Nothing is uploaded here.
     */
    suspend fun submitRequest(
        filterNames: Map<String, Any>? = null,
        selectedPayload: Boolean = false,
        clone: String? = null
    ) = CallDispatcher.runSuspend(5003) { payloads.sendPayload(filterNames, selectedPayload, clone) }

    /**
     * Runs LogUrlCollector inside CallDispatcher.runSuspend and passes the lambda's CoroutineScope
     * receiver as the collector's scope. size becomes the collector's interval limit.
     */
    suspend fun buildSignatureMap(ids: Collection<String>, size: Int? = null): Map<String, Any> =
        CallDispatcher.runSuspend(5011) { LogUrlCollector(ids, this@MmeClient, size).invoke(this) }

    suspend fun clearSignatures() {
        // Clears InitManager's init flag through the dispatcher.
        CallDispatcher.runSuspend(5005) { stateManager.clearInitFlag() }
    }

    // Drops signature types whose local value already matches the remote one.
    suspend fun filterSignatures(collection: Collection<String>, interval: Int? = null): MutableSet<String> {
        // Works on a copy, so the caller's collection is left unchanged and duplicate names
        // collapse into one.
        val result = collection.toMutableSet()
        // With a positive interval and a list that has not yet expired, every requested type is
        // kept and none is compared. When interval is 0 or null, this check is skipped and the
        // comparisons always run.
        if (interval != null && interval > 0 && !stateManager.isSignatureListExpired(interval)) {
            return result
        }
        // A type is dropped only when its stored value and its REMOTE_ value are both present and
        // equal, and a missing stored value keeps it. For example, MW_SIG = abc with REMOTE_MW_SIG
        // = abc drops MW_SIG, while abc with null keeps it.
        if (result.contains("MW_SIG")) {
            val local = fetchRemoteSignature("MW_SIG")
            val remote = fetchRemoteSignature("REMOTE_MW_SIG")
            if (local != null && local == remote) {
                result.remove("MW_SIG")
            }
        }
        if (result.contains("ROOT_SIG")) {
            val local = fetchRemoteSignature("ROOT_SIG")
            val remote = fetchRemoteSignature("REMOTE_ROOT_SIG")
            if (local != null && remote == local) {
                result.remove("ROOT_SIG")
            }
        }
        if (result.contains("LOG_CONFIG")) {
            val local = fetchRemoteSignature("LOG_CONFIG")
            val remote = fetchRemoteSignature("REMOTE_LOG_CONFIG")
            // The null check is on the remote side here, but because both values must be equal,
            // both are non-null whenever the type is dropped, just as above.
            if (remote != null && remote == local) {
                result.remove("LOG_CONFIG")
            }
        }
        return result
    }

    /**
     * Exposes the PayloadClient this client was built with.
     */
    val payloadsProperty: PayloadClient get() = payloads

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

        /**
         * Uploads the stale payloads first, then reads a value back for every requested type.
         */
        override suspend fun invoke(scope: CoroutineScope): Map<String, String> {
            // An empty request does no network work and yields an empty map.
            return if (collection.isEmpty()) {
                emptyMap()
            } else {
                // Types whose values are already current are removed before any upload, but the
                // read-back below still covers the full original collection.
                val signatures = mmeClient.filterSignatures(collection, limit)
                val logUrl = mmeClient.stateManager.getConfig().logURL
                    ?: throw InvalidParameterException("No log URL provided during setup.")

                // The uploads run one after the other inside coroutineScope, and the read-back
                // starts only after it returns.
                coroutineScope {
                    // This is recorded before MW_SIG is removed below, so the list time is updated
                    // only when all three types were stale. For example, a stale set of {ROOT_SIG,
                    // LOG_CONFIG} is uploaded but leaves the time unchanged.
                    val fullBatch = signatures.containsAll(listOf("MW_SIG", "ROOT_SIG", "LOG_CONFIG"))
                    // MW_SIG is uploaded on its own before the remaining signatures
                    if (signatures.contains("MW_SIG")) {
                        val data = mmeClient.payloads.fetchPayload(listOf("MW_SIG"))
                        // Each upload's response bytes are parsed by the core through
                        // sendOpaqueObject.
                        mmeClient.network.uploadFile(logUrl, data).let { mmeClient.payloads.sendOpaqueObject(it) }
                        signatures -= "MW_SIG"
                    }
                    if (signatures.isNotEmpty()) {
                        // The remaining types go in one request and share one upload to the log
                        // URL.
                        val data = mmeClient.payloads.requestOpaqueObject(signatures)
                        mmeClient.network.uploadFile(logUrl, data).let { mmeClient.payloads.sendOpaqueObject(it) }
                        if (fullBatch) mmeClient.stateManager.updateSignatureListTime()
                    }
                }

                // Every requested id is read back, and failures and nulls are dropped, so the map
                // can have fewer entries than the collection.
                collection.mapNotNull { requestId ->
                    runCatching { mmeClient.getRemoteSignature(requestId, scope.coroutineContext) }.getOrNull()?.let {
                        requestId to it
                    }
                }.toMap()
            }
        }
    }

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
        private val callback: AuthenticationCallback
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            mmeClient.apiCore.authenticateBiometric(activity, promptInfo, callback)
        }
    }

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

    /**
     * Brings the root and malware signatures and the log config up to date; [payloadID] is not
     * sent with this request.
     */
    suspend fun syncConfig(payloadID: Map<String, String>?): Map<String, Any> =
        buildSignatureMap(listOf("MW_SIG", "ROOT_SIG", "LOG_CONFIG"))

    private object InstanceLocator: Function0<MmeClient> {
        fun getInstance(): MmeClient {

            // Looks up the MmeClient in the SDK container. Any failure is logged and rethrown as
            // InMobileFailedException, so getOrThrow is reached only with the found instance.
            return runCatching {
                SdkManager.koinOf(SdkManager).d().b().b(MmeClient::class, null, null) as MmeClient
            }.onFailure { e ->
                Log2.logger.logInfo(e) { "Failed to locate an instance of InMobileImpl" }
                throw InMobileFailedException("InMobile.setup() needs to be called before using InMobile.")
            }.getOrThrow()
        }

        override fun invoke(): MmeClient = getInstance()
    }

    companion object Initializer {
        /**
         * Built on the first read of client. Kotlin's default lazy is synchronized, so all threads
         * get one instance: the container's, once the SDK is set up.
         */
        private val instance: Lazy<MmeClient> = lazy(InstanceLocator)

        /**
         * Initializes the SDK, refusing to continue on a device with a Frida server installed.
         * When no config is given, it is loaded through the [InMobileConfigLoader].
         *
         * @return a message naming the account that was set up
         */
        @JvmName("initializeAccount")
        suspend fun initialize(context: Context, accountID: String, config: InMobileConfig?): String {
            return withContext(Dispatchers.IO) {
                val sdkManager = SdkManager
                // SdkManager is initialized before the file checks and before the container
                // lookups below.
                sdkManager.initialize(context)

                // If either file exists, setup stops before any config is loaded or InitManager is
                // touched.
                if (File("/data/local/tmp/frida-server").exists() ||
                    File("/data/local/tmp/re.frida.server").exists()) {
                    throw InMobileFailedException("Initialize failed, device is compromised")
                }

                // A given config is used as is. Otherwise it is loaded with the JsonConverter from
                // the container.
                val actualConfig = config
                    ?: InMobileConfigLoader.loadConfig(
                        context,
                        sdkManager.getKoin().d().b().b(JsonConverter::class, null, null)
                    )

                // InitManager receives the passed accountID, but the returned message names
                // actualConfig.accountID, and the two can differ.
                val initManager = sdkManager.getKoin().d().b().b<InitManager>(InitManager::class, null, null)
                initManager.initialize(accountId = accountID, initParams = actualConfig)

                "Setup complete for accountID " + actualConfig.accountID
            }
        }

        suspend fun setup(context: Context, accountID: String, c: InMobileConfig?): String {
            // Adds a second Dispatchers.IO switch around the same initialize and returns the same
            // message.
            return withContext(Dispatchers.IO) {
                initialize(context, accountID, c)
            }
        }

        @JvmOverloads
        fun initializeAsync(
            context: Context,
            cloneInstance: String? = null,
            config: InMobileConfig? = null,
            callback: InMobileCallback<String>
        ) {
            // The SDK is set up before the launch, so it is in place before the background
            // work begins.
            SdkManager.initialize(context)
            // Resolves to the overload that takes a nullable clone and uses id 5001, running
            // inside this launch with id 5002. callback gets the message or the failure.
            CallDispatcher.launchWithCallback(5002, callback) {
                initialize(context, cloneInstance, config)
            }
        }

        /**
         * orEmpty turns a null clone into an empty accountID, and because the argument is now a
         * non-null String, the initializeAccount overload is chosen.
         */
        suspend fun initialize(context: Context, cloneInstance: String? = null, config: InMobileConfig? = null): String =
            CallDispatcher.runSuspend(5001) { initialize(context, cloneInstance.orEmpty(), config) }

        /**
         * Reads the lazy instance. If the lookup threw, the Lazy stays uninitialized and the next
         * read tries again.
         */
        val client: MmeClient get() = instance.value
    }

    /**
     * Builds and parses request bodies through the core. The methods that take a callback launch
     * through CallDispatcher, the rest suspend, and none of them uploads anything itself.
     */
    class PayloadClient(internal val apiCore: SignatureSyncService) {

        /**
         * Build registration data for the given custom data.
         *
         * @param deviceToken only allowed together with forInAuthenticate
         * @return raw registration data
         */
        suspend fun buildRegistrationData(
            customData: Map<String, String>,
            forInAuthenticate: Boolean,
            deviceToken: String?
        ): ByteArray {
            return withContext(Dispatchers.IO) {
                if (!forInAuthenticate && deviceToken != null) {
                    throw InvalidParameterException("deviceToken should not be specified unless forInAuthenticate=true")
                }
                // With forInAuthenticate true, the token is wrapped in a SeatOwner even when it is
                // null. With false, the owner is always null.
                apiCore.buildSignatureRequest(
                    customData,
                    if (forInAuthenticate) SeatOwner(deviceToken) else null
                )
            }
        }

        /**
         * Fetch MME rule set
         *
         * @return bytes received
         */
        suspend fun fetchPayload(scopes: List<String>, name: String): ByteArray {
            // Only the switch to Dispatchers.IO separates this from requestPayload.
            return withContext(Dispatchers.IO) {
                requestPayload(scopes, name)
            }
        }

        suspend fun requestPayload(scopes: List<String>, name: String): ByteArray {
            return apiCore.fetchSigfiles(scopes, name)
        }

        /**
         * Convenience method to fetch sig files from the server
         *
         * @return raw bytes received
         */
        suspend fun fetchSigFiles(forCachedConfigs: Collection<String>, name: String): ByteArray {
            // Copies the collection to a list for the core.
            return withContext(Dispatchers.IO) {
                apiCore.fetchSigfiles(forCachedConfigs.toList(), name)
            }
        }

        suspend fun parseRegistrationResponse(response: ByteArray): Map<String, Any?> {
            return apiCore.parsePayload(response)
        }

        /**
         * This overload is the one the single-argument call in LogUrlCollector picks, with clone
         * left null.
         */
        suspend fun fetchPayload(features: Collection<String>, clone: String? = null): ByteArray =
            CallDispatcher.runSuspend(6005) { apiCore.fetchSigfiles(features.toList(), clone) }

        @JvmOverloads
        fun submitPayload(
            logs: List<MMEConstants.Logs>? = null,
            payloadID: Map<String, String>? = null,
            clone: String? = null,
            mmeDisclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
            sendlog: Boolean = false,
            type: MMEConstants.MLEventType? = null,
            callback: InMobileCallback<ByteArray>
        ) {
            // Uses the same argument order as buildPayload, but maps types through
            // LogEntry.fromType instead of fromName, dropping those it cannot map.
            CallDispatcher.launchWithCallback(6010, callback) {
                apiCore.buildRequests(logs?.mapNotNull { LogEntry.fromType(it) } ?: listOf(), sendlog, payloadID, clone, mmeDisclosures, type)
            }
        }

        suspend fun buildPayload(
            logs: Collection<String>? = null,
            payloadID: Map<String, String>? = null,
            clone: String? = null,
            mmeDisclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
            sendlog: Boolean = false,
            type: MMEConstants.MLEventType? = null
        ): ByteArray = CallDispatcher.runSuspend(6009) {
            // apiCore takes the log entries first and sendlog second, with the clone as the
            // transaction id.
            apiCore.buildRequests(logs?.mapNotNull { LogEntry.fromName(it) } ?: listOf(), sendlog, payloadID, clone, mmeDisclosures, type)
        }

        suspend fun sendPayload(
            filterNames: Map<String, Any>? = null,
            selectedPayload: Boolean = false,
            clone: String? = null
        ): ByteArray = CallDispatcher.runSuspend(6001) {
            // Each filter value becomes a string through toString, and a null map stays null. The
            // clone becomes the SeatOwner only when selectedPayload is true.
            apiCore.buildSignatureRequest(filterNames?.mapValues { it.value.toString() }, if (selectedPayload) SeatOwner(clone) else null)
        }

        suspend fun requestOpaqueObject(filterNames: Collection<String>, clone: String? = null): ByteArray =
            CallDispatcher.runSuspend(6007) { apiCore.fetchSigfiles(filterNames.toList(), clone) }

        suspend fun getOpaqueObject(): ByteArray =
            CallDispatcher.runSuspend(6003) { apiCore.getOpaqueObject() }

        suspend fun sendOpaqueObject(dataToSend: ByteArray) =
            CallDispatcher.runSuspend(6011) { apiCore.parsePayload(dataToSend) }

        @JvmOverloads
        fun requestPayloadBytes(
            requestSelectionList: Collection<String>,
            clone: String? = null,
            callback: InMobileCallback<ByteArray>
        ) {
            // Accepts any collection and copies it to a list, while requestOpaqueObjectAsync
            // passes its list straight through. They also use different dispatcher ids.
            CallDispatcher.launchWithCallback(6006, callback) {
                apiCore.fetchSigfiles(requestSelectionList.toList(), clone)
            }
        }

        @JvmOverloads
        fun requestOpaqueObjectAsync(
            requestSelectionList: List<String>,
            clone: String? = null,
            callback: InMobileCallback<ByteArray>
        ) {
            CallDispatcher.launchWithCallback(6008, callback) {
                apiCore.fetchSigfiles(requestSelectionList, clone)
            }
        }

        @JvmOverloads
        fun updatePayloads(
            payloadID: Map<String, String>? = null,
            sendlog: Boolean = false,
            clone: String? = null,
            callback: InMobileCallback<ByteArray>
        ) {
            CallDispatcher.launchWithCallback(6002, callback) {
                // Sends an empty log list and leaves out the disclosure and event type arguments.
                apiCore.buildRequests(listOf(), sendlog, payloadID, clone)
            }
        }
    }

    @JvmOverloads
    fun updateConfig(payloadID: Map<String, String>? = null, callback: InMobileCallback<Map<String, Any>>) {
        // Reports syncConfig's signature map to callback. payloadID is passed on but not used
        // there.
        CallDispatcher.launchWithCallback(5004, callback) {
            syncConfig(payloadID)
        }
    }

    @JvmOverloads
    fun submitEvents(
        theseIds: List<MMEConstants.Logs>? = null,
        payloadID: Map<String, String>? = null,
        sendlog: String? = null,
        mmeDisclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        type: MMEConstants.MLEventType? = null,
        callback: InMobileCallback<Map<String, Any>>
    ) {
        // Callback counterpart of logEvent, with the same swap of sendlog and payloadID into
        // submitLogs.
        CallDispatcher.launchWithCallback(5008, callback) {
            submitLogs(theseIds, sendlog, payloadID, mmeDisclosures, type)
        }
    }

    @JvmOverloads
    fun requestRootLog(
        sendlog: Boolean = false,
        callback: InMobileCallback<RootLog>
    ) {
        // Reports the core's root log, built with the given user-data setting, to callback.
        CallDispatcher.launchWithCallback(5014, callback) {
            apiCore.fetchRootLog(sendlog)
        }
    }
}
