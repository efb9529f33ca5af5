package app.di5

import android.content.Context
import androidx.fragment.app.FragmentActivity
import biometric.AuthPromptCallback
import biometric.AuthPromptInfo
import com.belnevio.InMobileCallback
import com.belnevio.InMobileConfig
import com.belnevio.MMEConstants
import com.belnevio.MMENetworking
import com.belnevio.RootLog
import app.crypto.MultipartUploader
import kotlin.Lazy
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class MmeClient(
    private val apiCore: SignatureSyncService,
    private val network: MultipartUploader,
    private val networking: MMENetworking,
    private val payloads: PayloadClient,
    private val stateManager: InitManager
) {

    suspend fun fetchRemoteSignature(listType: String): String? = getRemoteSignature(listType, coroutineContext)

    /**
     * Blocking form that takes the coroutine context explicitly. fetchRemoteSignature forwards its
     * own context here.
     */
    fun getRemoteSignature(listType: String, context: CoroutineContext): String? =
        CallDispatcher.runBlockingIn(5010, context) { apiCore.resolveName(listType) }

    suspend fun canAuthenticate(): Boolean = evalIntegrity(coroutineContext)

    fun evalIntegrity(context: CoroutineContext): Boolean =
        CallDispatcher.runBlockingIn(5019, context) { stateManager.isInitialized() }

    fun checkRootSignature(context: CoroutineContext): Boolean =
        CallDispatcher.runBlockingIn(5009, context) { stateManager.isRegistered() }

    suspend fun isRegisteredSuspend(): Boolean = checkRootSignature(coroutineContext)

    suspend fun authenticate(
        activity: FragmentActivity,
        promptInfo: AuthPromptInfo,
        callback: AuthPromptCallback
    ) {
        showBiometricPrompt(activity, promptInfo, coroutineContext, callback)
    }

    fun showBiometricPrompt(
        activity: FragmentActivity,
        promptInfo: AuthPromptInfo,
        context: CoroutineContext,
        callback: AuthPromptCallback
    ) {
        CallDispatcher.runBlockingIn(5020, context) {
            apiCore.showBiometricPrompt(activity, promptInfo, callback)
        }
    }

    suspend fun resetState() = CallDispatcher.runSuspend(5015) { stateManager.reset() }

    suspend fun setLoggingEnabled(enabled: Boolean = false) =
        CallDispatcher.runSuspend(5013) { stateManager.setLoggingEnabled(enabled) }

    suspend fun reportEvent(eventType: MMEConstants.MLEventType) =
        CallDispatcher.runSuspend(5017) { apiCore.reportEvent(eventType) }

    suspend fun resolveValue(first: String, second: String): String =
        CallDispatcher.runSuspend(5012) { apiCore.resolveValue(second, first) }

    suspend fun logEvent(
        theseIds: Collection<String>? = null,
        payloadID: Map<String, String>? = null,
        sendlog: String? = null,
        mmeDisclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        type: MMEConstants.MLEventType? = null
    ): Map<String, Any> = CallDispatcher.runSuspend(5007) {
        network.sendLogs(theseIds, sendlog, payloadID, mmeDisclosures, type)
    }

    suspend fun submitRequest(
        filterNames: Map<String, Any>? = null,
        selectedPayload: Boolean = false,
        clone: String? = null
    ) = CallDispatcher.runSuspend(5003) { payloads.sendPayload(filterNames, selectedPayload, clone) }

    suspend fun buildSignatureMap(ids: Collection<String>, size: Int? = null): Map<String, Any> =
        CallDispatcher.runSuspend(5011) { apiCore.buildSignatureMap(ids, size) }

    suspend fun clearSignatures() {
        CallDispatcher.runSuspend(5005) { stateManager.clearInitFlag() }
    }

    // Drops signature types whose local value already matches the remote one.
    suspend fun filterSignatures(collection: Collection<String>, interval: Int? = null): Set<String> {
        // Works on a copy, so the caller's collection is never changed and duplicate names
        // collapse to one entry.
        val result = collection.toMutableSet()
        // When a sync happened within the last interval, every requested type is returned
        // unfiltered. A null, zero or negative interval always goes on to the comparisons.
        if (interval != null && interval > 0 && stateManager.hasSyncedWithin(interval)) {
            return result
        }
        // Each type is compared with its "REMOTE_"-prefixed counterpart. Any type other than these
        // three is always returned as given.
        if (result.contains("MW_SIG")) {
            val local = fetchRemoteSignature("MW_SIG")
            val remote = fetchRemoteSignature("REMOTE_MW_SIG")
            // Two null values never count as a match, so a type with no signature on either side
            // stays in the result.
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
            // If remote is non-null and equal to local, local is non-null too, so this is the same
            // rule as the two checks above.
            if (remote != null && remote == local) {
                result.remove("LOG_CONFIG")
            }
        }
        return result
    }

    val payloadsProperty: PayloadClient get() = payloads

    companion object Initializer {
        /**
         * Built on the first read of client. Kotlin's default lazy is synchronized, so all threads
         * get one instance.
         */
        private val instance: Lazy<MmeClient> = lazy {
            val apiCore = SignatureSyncService.Initializer.client
            // PayloadClient wraps the same apiCore as the outer client, so both route calls to one
            // object.
            MmeClient(
                apiCore = apiCore,
                network = TransportHub.uploader,
                networking = TransportHub.network,
                payloads = PayloadClient(apiCore),
                stateManager = InitManager.instance
            )
        }

        /**
         * Java callers get overloads that may leave out cloneInstance and config. callback stays
         * required as the last argument.
         */
        @JvmOverloads
        fun initializeAsync(
            context: Context,
            cloneInstance: String? = null,
            config: InMobileConfig? = null,
            callback: InMobileCallback<String>
        ) {
            // The context store is set before the launch, so it is in place before the background
            // work begins.
            AppContextStore.init(context)
            CallDispatcher.launchWithCallback(5002, callback) {
                client.apiCore.initialize(context, cloneInstance, config)
            }
        }

        suspend fun initialize(context: Context, cloneInstance: String? = null, config: InMobileConfig? = null): String =
            CallDispatcher.runSuspend(5001) { client.apiCore.initialize(context, cloneInstance, config) }

        /**
         * Every read returns the same lazily built instance.
         */
        val client: MmeClient get() = instance.value
    }

    class PayloadClient(private val apiCore: SignatureSyncService) {

        suspend fun fetchPayload(features: Collection<String>, clone: String? = null): ByteArray =
            CallDispatcher.runSuspend(6005) { apiCore.fetchPayload(features, clone) }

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
            CallDispatcher.launchWithCallback(6010, callback) {
                apiCore.submitPayload(logs, payloadID, clone, mmeDisclosures, sendlog, type)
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
            // apiCore takes sendlog first and logs third, unlike the parameter order of this
            // method.
            apiCore.buildPayload(sendlog, payloadID, logs, clone, mmeDisclosures, type)
        }

        suspend fun sendPayload(
            filterNames: Map<String, Any>? = null,
            selectedPayload: Boolean = false,
            clone: String? = null
        ): ByteArray = CallDispatcher.runSuspend(6001) {
            apiCore.sendPayload(filterNames, selectedPayload, clone)
        }

        suspend fun requestOpaqueObject(filterNames: Collection<String>, clone: String? = null): ByteArray =
            CallDispatcher.runSuspend(6007) { apiCore.requestOpaqueObject(filterNames, clone) }

        suspend fun getOpaqueObject(): ByteArray? =
            CallDispatcher.runSuspend(6003) { apiCore.getOpaqueObject() }

        suspend fun sendOpaqueObject(dataToSend: ByteArray) =
            CallDispatcher.runSuspend(6011) { apiCore.sendOpaqueObject(dataToSend) }

        @JvmOverloads
        fun requestPayloadBytes(
            requestSelectionList: Collection<String>,
            clone: String? = null,
            callback: InMobileCallback<ByteArray>
        ) {
            CallDispatcher.launchWithCallback(6006, callback) {
                // Same service call as fetchPayload, but the result is delivered through callback
                // instead of by suspension.
                apiCore.fetchPayload(requestSelectionList, clone)
            }
        }

        @JvmOverloads
        fun requestOpaqueObjectAsync(
            requestSelectionList: List<String>,
            clone: String? = null,
            callback: InMobileCallback<ByteArray>
        ) {
            CallDispatcher.launchWithCallback(6008, callback) {
                apiCore.requestOpaqueObject(requestSelectionList, clone)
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
                apiCore.updatePayloads(payloadID, sendlog, clone)
            }
        }
    }

    @JvmOverloads
    fun updateConfig(payloadID: Map<String, String>? = null, callback: InMobileCallback<Map<String, Any>>) {
        CallDispatcher.launchWithCallback(5004, callback) {
            apiCore.updateConfig(payloadID)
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
        CallDispatcher.launchWithCallback(5008, callback) {
            network.submitLogs(theseIds, payloadID, sendlog, mmeDisclosures, type)
        }
    }

    @JvmOverloads
    fun requestRootLog(
        sendlog: Boolean = false,
        callback: InMobileCallback<RootLog>
    ) {
        CallDispatcher.launchWithCallback(5014, callback) {
            apiCore.requestRootLog(sendlog)
        }
    }
}
