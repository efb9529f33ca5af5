package app.di5

import androidx.fragment.app.FragmentActivity
import app.crypto.BiometricPrompter
import app.crypto.CollectionExtensions
import app.crypto.DigestUtils
import app.crypto.ApplicationObjectFactory
import app.crypto.ExceptionHolder
import app.crypto.JsonConfig
import app.crypto.JsonConverter
import app.crypto.KeyVault
import app.crypto.SdkFeature
import app.crypto.SeatOwner
import app.crypto.StringCodec
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.belnevio.InAuthenticateMessage
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InMobileVersionInfoService
import com.belnevio.InvalidParameterException
import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.MalwareLog
import com.belnevio.RootLog
import com.belnevio.sse.models.DisabledLogs
import com.belnevio.sse.models.ErrorData
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.RegistrationResponse
import com.belnevio.sse.models.SignatureData
import com.belnevio.sse.models.UbaData
import com.belnevio.sse.models.appobjects.UbaApplicationObject
import java.io.File
import java.util.ServiceLoader
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.crypto.DataIdentifier
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.PromptInfo

class SignatureSyncService(
    private val appVerificationService: AppObjectProvider,
    private val crypto: KeyVault,
    private val dataManager: DataFetcher,
    private val inAuthenticate: DeviceTokenMessenger,
    private val logCollectionService: LogConfigManager,
    private val malwareService: MalwareScanner,
    private val metadataService: MetadataCollector,
    private val mlService: MlModelStore,
    private val opaqueObjectService: PayloadCodec,
    private val remoteConfigRepo: ServerConfigStore,
    private val rootDetection: JsonConfig,
    private val serializer: JsonConverter,
    private val stateManager: InitManager
) {

    private val requestBuilder = ApplicationObjectFactory()

    companion object {
        // Accepts versions of the form x.y.z, x.y or x.
        val VERSION_PATTERN = """((\d+)\.(\d+)\.(\d+))|((\d+)\.(\d+))|(\d+)""".toRegex()
    }

    /**
     * Checks for the presence of Frida servers.
     * @throws InMobileFailedException if Frida server is detected.
     */
    private fun checkEnvironment() {
        val f1 = File("/data/local/tmp/frida-server")
        val f2 = File("/data/local/tmp/re.frida.server")

        if (f1.exists() || f2.exists()) {
            throw InMobileFailedException("Initialize failed, device is compromised")
        }
    }

    /**
     * Verifies that every InMobile module shares the base version of the runtime module.
     * @throws InMobileFailedException if the runtime module is missing or a base version differs.
     */
    fun validateVersions() {
        // ServiceLoader finds every version-info provider on the classpath, and the runtime module
        // must be among them.
        val versions = ServiceLoader.load(InMobileVersionInfoService::class.java)
            .map { it.runtimeVersionInfo }
        val runtimeInfo = versions.firstOrNull { it.moduleId == "inmobile-runtime" }
            ?: throw InMobileFailedException(
                "InMobile runtime version info could not be validated." +
                    "Please verify your InMobile dependency declarations and ensure that the" +
                    "AARs are not modified."
            )

        val otherModules = versions.filter { it != runtimeInfo }
        // The base version is the text before the first "-", so "4.2.0-rc1" gives "4.2.0". A
        // version without "-" is compared whole.
        val baseVersion = runtimeInfo.versionNum.split("-")[0]
        if (otherModules.any { it.versionNum.split("-")[0] != baseVersion }) {
            // The message lists every module, sorted by moduleId, so the differing ones can be
            // seen.
            throw InMobileFailedException(
                "InMobile version mismatch found. Expecting base version " + baseVersion + ", found " +
                    versions.sortedBy { it.moduleId }.joinToString(",", "[", "]") { it.versionDescription }
            )
        }
    }

    /**
     * Checks whether biometric authentication can be used.
     * @return True if the biometric service reports that it can authenticate.
     */
    fun isReady(): Boolean {
        // Registration is required before the biometric lookup, so an unregistered state fails
        // first.
        stateManager.requireRegistered()
        return getBiometricService().canAuthenticate()
    }

    /**
     * Returns the initialization state reported by the state manager.
     */
    fun isInitialized(): Boolean {
        return stateManager.isInitialized()
    }

    /**
     * Resolves the biometric service.
     * @throws InMobileFailedException if the running library flavor has no biometrics support.
     */
    fun getBiometricService(): BiometricPrompter {
        val required = LibraryFlavor.Full
        // The flavor is checked before entitlements, so an unsupported flavor is reported first.
        if (!LibraryFlavor.supports(required)) {
            val current = LibraryFlavor.current()
            throw InMobileFailedException(
                "Biometrics features are only available in the \"" + required +
                    "\" library versions, you are running \"" + current + "\"."
            )
        }

        stateManager.checkEntitlements(optionalEntitlements = listOf(
            SdkFeature.INMOBILE,
            SdkFeature.INAUTHENTICATE
        ))

        val koin = SdkManager.getKoin().d()
        val biometricService = koin.b().b<BiometricPrompter>(BiometricPrompter::class, null, null)
        return biometricService
    }

    /**
     * Initiates a biometric authentication prompt.
     *
     * @param activity The calling FragmentActivity.
     * @param promptInfo Prompt configuration.
     * @param callback Callback for the authentication result.
     */
    fun authenticateBiometric(activity: FragmentActivity, promptInfo: PromptInfo, callback: AuthenticationCallback) {
        val biometricService = getBiometricService()
        biometricService.authenticate(activity, promptInfo, callback)
    }

    /**
     * Delegates the license check to the state manager.
     */
    suspend fun checkLicense() {
        stateManager.checkLicense()
    }

    /**
     * Reads the stored malware log.
     * @throws InMobileFailedException if the stored malware signature file is corrupt.
     */
    suspend fun fetchMalwareLog(): MalwareLog {
        stateManager.checkEntitlements(optionalEntitlements = listOf(
            SdkFeature.INMOBILE,
            SdkFeature.INAUTHENTICATE
        ))

        val result = dataManager.fetchAll(listOf(DeviceFieldRegistry.malwareReport))
        // A FetchFailure is rethrown as its own error. Any other failure is reported as a corrupt
        // signature file.
        val log = result.getOrElse(DeviceFieldRegistry.malwareReport) { failure ->
            if (failure is ExceptionHolder) {
                throw failure.exception
            }
            throw InMobileFailedException("Malware signature file is corrupt")
        }

        return log
    }

    /**
     * Builds the request payload for the malware signature file.
     * @param malwareSignatureType The requests; only "MW_SIG" and "malware" are accepted.
     * @param version Optional version, checked against [VERSION_PATTERN].
     * @return The encoded request payload.
     */
    suspend fun fetchMalwareSigfile(malwareSignatureType: List<String>?, version: String?): ByteArray {
        if (malwareSignatureType == null || malwareSignatureType.isEmpty()) {
            throw InvalidParameterException("Request list is null or empty")
        }

        val allowedRequests = listOf("MW_SIG", "malware")
        val containsAllowed = CollectionExtensions.containsAny(malwareSignatureType, allowedRequests)
        // Every entry must be one of the two allowed values, so ["MW_SIG", "root"] is rejected.
        if (!containsAllowed || malwareSignatureType.any { it !in allowedRequests }) {
            throw InvalidParameterException("Request list contains an invalid value")
        }

        // Parameter errors are raised before the entitlement check.
        stateManager.checkEntitlements(optionalEntitlements = listOf(
            SdkFeature.INMOBILE,
            SdkFeature.INAUTHENTICATE
        ))

        if (version != null && !VERSION_PATTERN.matches(version)
        ) {
            throw InvalidParameterException("Invalid version format")
        }

        val mwsig = malwareService.storage()

        // With no stored signature, or a stored one of type "malware", the full MW_SIG request is
        // built through fetchSigfiles. That call checks entitlements and version again and drops
        // MW_SIG when malware_info_logs is disabled.
        if (mwsig == null || mwsig.type == "malware") {
            return fetchSigfiles(listOf("MW_SIG"), version)
        } else {
            val requests = arrayListOf<IApplicationObject>()
            // Otherwise the stored signature goes into the request together with the requested
            // version.
            requests.add(requestBuilder.createDeltaRequest("MalwareSigfile", mwsig.version, version))
            return opaqueObjectService.encodeObjects(requests)
        }
    }

    /**
     * Builds the request payload for the given signature files and outdated ML models.
     * @param signatureRequest The requests (e.g. "LOG_CONFIG", "ROOT_SIG", "MW_SIG", "model").
     * @param version Optional version, checked against [VERSION_PATTERN].
     * @return The encoded request payload.
     */
    suspend fun fetchSigfiles(signatureRequest: List<String>?, version: String?): ByteArray {
        if (signatureRequest == null || signatureRequest.isEmpty()) {
            throw InvalidParameterException("Request list is null or empty")
        }

        stateManager.checkEntitlements(optionalEntitlements = listOf(
            SdkFeature.INMOBILE,
            SdkFeature.INAUTHENTICATE
        ))

        if (version != null && !VERSION_PATTERN.matches(version)
            ) {
            throw InvalidParameterException("Invalid version format")
        }

        // This check passes if at least one known request is present. Other entries are not
        // rejected here and produce no signature object below.
        if (!signatureRequest.contains("LOG_CONFIG") && !signatureRequest.contains("ROOT_SIG") &&
            !signatureRequest.contains("root") && !signatureRequest.contains("MW_SIG") &&
            !signatureRequest.contains("malware") && !signatureRequest.contains("model")
        ) {
            throw InvalidParameterException("Request list contains an invalid value")
        }

        return coroutineScope {
            // Copies the list so the removals below never change the caller's list.
            val requests = signatureRequest.toMutableList()
            val disabledLogs = remoteConfigRepo.disabledLogs2
            // Log types disabled by the server config are removed before mapping, so their
            // signature files are not requested.
            if (disabledLogs != null) {
                if (disabledLogs.contains("root_check_logs")) {
                    requests.removeAll(listOf("ROOT_SIG", "root"))
                }
                if (disabledLogs.contains("malware_info_logs")) {
                    requests.removeAll(listOf("MW_SIG", "malware"))
                }
            }

            val signatureTypes = ArrayList<String>()
            for (request in requests) {
                // Both aliases map to one type, so ["MW_SIG", "malware"] yields two "malware"
                // entries. "model" and any unknown value yield no type at all.
                val type = when (request) {
                    "MW_SIG", "malware" -> "malware"
                    "root", "ROOT_SIG" -> "root"
                    "LOG_CONFIG" -> "log_config"
                    else -> null
                }
                if (type != null) {
                    signatureTypes.add(type)
                }
            }

            // The version only applies when a single signature file is requested.
            val signatureObjects = if (signatureTypes.size == 1) {
                // Example: ["ROOT_SIG", "model"] gives one type, so the root request carries the
                // version. ["ROOT_SIG", "LOG_CONFIG"] gives two types, and both are sent with a
                // null version.
                listOf(requestBuilder.createSigFileRequest(signatureTypes.first(), version))
            } else {
                signatureTypes.map { requestBuilder.createSigFileRequest(it, null) }
            }
            // If every type was removed and no model request is added, an empty list is encoded.
            val payload = signatureObjects.toMutableList()

            if (requests.contains("model")) {
                // A model counts as outdated when its local version differs from its remote
                // version. Only the ids are sent.
                val outdatedModels = mlService.getModelVersions().values
                    .filter { it.version != it.remoteVersion }
                    .map { it.id }
                if (outdatedModels.isNotEmpty()) {
                    payload.add(requestBuilder.createRiskModelRequest(outdatedModels))
                }
            }

            opaqueObjectService.encodeObjects(payload)
        }
    }

    /**
     * Builds the log request payload.
     * @param modelTypes The requested logs.
     * @param mobileEventData Forces the message digest object to be included.
     * @param webEventData Optional event data added to the payload.
     * @param honeyToken Optional Honeytoken string.
     * @param userDisclosures Optional map of user disclosures to apply.
     * @param behavioralEventType Optional behavioral activity event type.
     * @return The encoded request payload.
     */
    suspend fun buildRequests(
        modelTypes: List<LogEntry>,
        mobileEventData: Boolean,
        webEventData: Map<String, String>? = null,
        honeyToken: String? = null,
        userDisclosures: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        behavioralEventType: MMEConstants.MLEventType? = null
    ): ByteArray = coroutineScope {
        stateManager.checkEntitlements(optionalEntitlements = listOf(
            SdkFeature.INMOBILE,
            SdkFeature.INAUTHENTICATE
        ))
        // Disclosures are applied before any data is fetched or logs are collected.
        userDisclosures?.let { stateManager.setDisclosures(it) }

        // The digest is built when mobileEventData forces it or its log is enabled. It starts
        // concurrently and is awaited only at the end, so it overlaps the data fetch and log
        // collection.
        val messageDigest = if (!mobileEventData && !logCollectionService.isLogEnabled("android_message_digest")) {
            null
        } else {
            async { appVerificationService.getAppObject() }
        }

        val gdisEnabled = stateManager.hasEntitlement(SdkFeature.GDIS)
        val fields = DeviceFieldRegistry.IdentifierFields
        val keys = mutableListOf<DataIdentifier<*>>(fields.resilientId, fields.afaToken)
        if (gdisEnabled) {
            keys.add(fields.gdis)
        }
        val data = dataManager.fetchAll(keys)

        val objects = ArrayList<IApplicationObject>()
        val deviceId = data.getOrNull(fields.resilientId)
        // Without a device id, no identifier object is sent.
        if (deviceId != null) {
            objects.add(requestBuilder.createAfaToken(deviceId))
        }

        val collected = logCollectionService.collectLogs(modelTypes.map { it.logName() })
        if (webEventData != null) {
            objects.add(requestBuilder.createCustomEvent(webEventData))
        }

        // Elapsed time is sent in seconds, so 2500 ms becomes 2.5.
        objects.add(
            requestBuilder.createLog(
                "Android-MME-STL-2024.2.2",
                collected.logsByName,
                honeyToken,
                data.getOrNull(fields.afaToken),
                collected.timestamp,
                collected.timeTakenMs / 1000.0f,
                null
            )
        )

        if (gdisEnabled) {
            val gdis = data.getOrNull(fields.gdis)
            objects.add(requestBuilder.createGdis(gdis))
        }

        // Adding the digest name keeps the metadata's log list in step with the objects sent.
        val logNames = collected.logsByName.keys.toMutableList()
        if (messageDigest != null) {
            logNames.add("android_message_digest")
            objects.add(messageDigest.await())
        }

        val metadata = metadataService.fetchMetadata(
            honeyToken,
            DisabledLogs(collected.disabledLogs.toList()),
            logNames
        )
        opaqueObjectService.encodeObjects(objects, metadata)
    }

    /**
     * Wraps a UBA JSON payload into an encoded request.
     * @throws InMobileFailedException if the payload is blank.
     */
    suspend fun encodeUbaPayload(payload: String): ByteArray {
        // Whitespace-only payloads are rejected too. Malformed JSON makes JsonParser throw
        // JsonSyntaxException.
        if (payload.isBlank()) {
            throw InMobileFailedException("Uba Payload is empty")
        }

        val element = JsonParser.parseString(payload)
        val data = UbaData(element)
        return opaqueObjectService.encodeObjects(listOf(UbaApplicationObject("uba", data)))
    }

    /**
     * Builds the registration request payload.
     * @return The encoded request payload.
     */
    suspend fun fetchSignatureData(): ByteArray {
        return buildSignatureRequest()
    }

    /**
     * Hands a SignatureData object to the service responsible for its type.
     * @param signatureData The object containing the signature details.
     */
    fun applySignature(signatureData: SignatureData) {
        // Unknown types are ignored. The malware service is reached only for "malwareV2".
        when (signatureData.type) {
            "log_config" -> logCollectionService.saveLogConfig(signatureData)
            "root" -> rootDetection.saveSignature(signatureData)
            "malwareV2" -> malwareService.saveSignature(signatureData)
        }
    }

    /**
     * Performs root detection and returns the resulting Root Log.
     * @param splunkActive The end user's Splunk visibility setting.
     * @return The generated Root Log.
     */
    suspend fun fetchRootLog(splunkActive: Boolean): RootLog {
        stateManager.checkEntitlements(optionalEntitlements = listOf(
            SdkFeature.INMOBILE,
            SdkFeature.INAUTHENTICATE
        ))

        return withContext(Dispatchers.IO) {
            rootDetection.fetchRootLog(splunkActive)
        }
    }

    /**
     * Builds the device request payload.
     *
     * @param requests Optional event data added to the payload.
     * @param seatOwner Optional value passed on to the InAuthenticate service.
     * @return The encoded request payload.
     */
    suspend fun buildSignatureRequest(
        requests: Map<String, String>? = null,
        seatOwner: SeatOwner? = null
    ): ByteArray = coroutineScope {
        // This request needs registration, not feature entitlements.
        stateManager.requireRegistered()

        val objects = ArrayList<IApplicationObject>()
        // The public key is Base64-encoded concurrently with the device data fetch.
        val publicKey = async { DigestUtils.toBase64(crypto.publicKey.encoded) }

        val fields = DeviceFieldRegistry.IdentifierFields
        val data = dataManager.fetchAll(listOf(
            fields.resilientId,
            fields.androidId,
            fields.gsfId,
            fields.advertisingId,
            fields.afaToken,
            fields.drmId
        ))

        if (requests != null) {
            objects.add(requestBuilder.createCustomEvent(requests))
        }
        if (seatOwner != null) {
            objects.add(inAuthenticate.findApplicationObject(seatOwner.id()))
        }
        val deviceId = data.getOrNull(fields.resilientId)
        if (deviceId != null) {
            objects.add(requestBuilder.createAfaToken(deviceId))
        }

        val encodedKey = publicKey.await()
        val accountId = stateManager.getConfig().accountID
        val iaId3 = data.getOrNull(fields.afaToken)
        // All values except resilientID go through stringValue; resilientID is sent as its raw
        // value. ia_id_3 appears both here and as its own argument.
        val identifiers = mapOf(
            "androidID" to data.getOrNull(fields.androidId),
            "ia_id_2" to data.getOrNull(fields.gsfId),
            "ia_id_3" to data.getOrNull(fields.afaToken),
            "anomaly_id_1" to data.getOrNull(fields.advertisingId),
            "resilientID" to data.getOrNull(fields.drmId)
        )
        objects.add(requestBuilder.createRegistration(encodedKey, accountId, iaId3, identifiers))

        opaqueObjectService.encodeObjects(objects)
    }

    // ======================================================================
    // Configuration Routines
    // ======================================================================

    /**
     * Initializes the internal service with the account and server keys.
     *
     * @param accountId The unique GUID that identifies the account.
     * @param serverKeysMessage The serialized server keys.
     * @param deviceId Optional device ID.
     * @param payload Optional payload.
     * @throws InMobileFailedException if the provided data is invalid or device is compromised.
     */
    suspend fun initialize(
        accountId: String?,
        serverKeysMessage: ByteArray?,
        deviceId: String? = null,
        payload: String? = null
    ) {
        Log2.trace()
        // Version and environment checks run before any argument is looked at, so they fail first
        // even for invalid input.
        validateVersions()
        checkEnvironment()

        if (accountId == null || accountId.length == 0) {
            throw InvalidParameterException("AccountGUID is null or empty during initialize")
        }

        if (serverKeysMessage == null || serverKeysMessage.isEmpty()) {
            throw InvalidParameterException("ServerKeysMessage is null or empty during initialize")
        }

        // Any failure while parsing the JSON is logged and replaced by InMobileFailedException.
        // The original exception is not passed on.
        val serverKeys: InMobileServerKeys = try {
            serializer.fromJson(String(serverKeysMessage, Charsets.UTF_8), InMobileServerKeys::class.java)
        } catch (e: Throwable) {
            Log2.exception(e)
            throw InMobileFailedException("Failed to deserialize the server keys")
        }

        // The ids are decoded only after the server keys have parsed. The device id is decoded
        // only when one is given.
        val decodedAccountId = StringCodec.decodeBase64(accountId)
        val decodedDeviceId = deviceId?.let { StringCodec.decodeBase64(it) }

        stateManager.initialize(
            decodedAccountId,
            serverKeys,
            decodedDeviceId,
            payload
        )
    }

    fun getScoringLog(eventType: MMEConstants.MLEventType): MLScoringLog? {
        stateManager.checkEntitlements(optionalEntitlements = listOf(
            SdkFeature.INMOBILE,
            SdkFeature.INAUTHENTICATE
        ))

        return mlService.getScoringLog(eventType)
    }

    /**
     * Returns the stored content for the given list type.
     * @throws InvalidParameterException if the list type is null, blank or unknown.
     */
    fun resolveName(id: String?): String? {
        if (id == null || id.isBlank()) {
            throw InvalidParameterException("ListType parameter is null or empty")
        }

        // The argument check comes before the initialization check.
        stateManager.requireInitialized()

        // A known type with nothing stored returns null. "model" returns the toString of the
        // version collection.
        when (id) {
            "MW_SIG" -> return malwareService.storage()?.version
            "REMOTE_ROOT_SIG" -> return remoteConfigRepo.remoteRootSigVersion
            "model" -> return mlService.getModelVersions().values.toString()
            "REMOTE_LOG_CONFIG" -> return remoteConfigRepo.remoteLogConfigVersion
            "ROOT_SIG" -> return rootDetection.rootSignature()
            "LOG_CONFIG" -> return logCollectionService.getLogConfigListVersion()
            "REMOTE_MW_SIG" -> return remoteConfigRepo.remoteMwSigVersion
        }

        // Any id not matched above ends here.
        throw InvalidParameterException("Could not find a valid sigfile")
    }

    /**
     * Processes an encoded payload from the server (e.g., signature update).
     * @param signatureData The encoded byte array payload.
     * @return A map of version identifiers mapping to version labels.
     */
    /** Builds the request that unregisters the device. */
    suspend fun getOpaqueObject(): ByteArray = opaqueObjectService.encodeObjects(listOf(requestBuilder.createUnregister()))

    suspend fun parsePayload(signatureData: ByteArray?): Map<String, Any?> {
        // Registration is checked before the payload, so an unregistered state fails even for
        // empty input.
        stateManager.requireRegistered()

        if (signatureData == null || signatureData.isEmpty()) {
            throw InvalidParameterException("The payload from the server is null or empty")
        }

        val message = opaqueObjectService.decodeResponse(signatureData)

        val versions = mutableMapOf<String, Any?>()

        // Objects are handled in order. A "license_expired" error throws, leaving earlier objects
        // already applied and later ones unprocessed.
        for (responseObj in message.objs) {
            when (responseObj.type) {

                "server_signature_list_version" -> {
                    val version = responseObj.data.toString()
                    remoteConfigRepo.setDisabledLogs(version)
                }

                "mobile_risk_model_version_response" -> {
                    val versionResponse = responseObj.data.toString()
                    mlService.storeModelVersions(versionResponse)
                }

                "signature_list" -> {
                    val sigFile = serializer.fromJson(responseObj.data.toString(), SignatureData::class.java)
                    applySignature(sigFile)
                    // "malwareV2" is reported under "malware". A later entry with the same key
                    // overwrites an earlier one.
                    versions[sigFile.type.replace("malwareV2", "malware")] = sigFile.version
                }

                "server_instruction_set" -> {
                    val entitlementSet = responseObj.data.toString()
                    remoteConfigRepo.setEntitlements(entitlementSet)
                }

                "error" -> {
                    val errorData = serializer.fromJson(responseObj.data.toString(), ErrorData::class.java)
                    if (errorData.type == "license_expired") {
                        throw InMobileFailedException("The SDK license is expired")
                    }
                    // Other error types are only logged, and processing continues.
                    Log2.error("HandlePayload error: ${errorData.type}")
                }

                "mobile_risk_model_response" -> {
                    val data = responseObj.data.toString()
                    mlService.setModelsFromJson(data)
                }

                "response_delta" -> {
                    val record = malwareService.applyDeltaResponse(responseObj)
                    versions.putAll(record)
                }

                "registration_response" -> {
                    val registrationResponse = serializer.fromJson(responseObj.data.toString(), RegistrationResponse::class.java)
                    Log2.trace()
                    val risk = registrationResponse.mlResponse
                    if (risk != null) {
                        mlService.updateModels(risk.data.models)
                    }
                    Log2.trace()
                    registrationResponse.signatureList.forEach { applySignature(it.data) }

                    versions.putAll(registrationResponse.versions)
                    Log2.trace()
                    // The state is reset only after the models, signatures and versions from the
                    // registration are applied.
                    stateManager.reset()
                }

                "customer_messages" -> {
                    val messages = inAuthenticate.parseCustomerMessages(responseObj)
                    // The raw data is kept under "result", and the parsed messages are
                    // re-serialized as JSON under "messages".
                    versions["result"] = responseObj.data.toString()
                    val typeofList = object : TypeToken<List<InAuthenticateMessage>>() {}.type
                    versions["messages"] = serializer.gson.toJson(messages, typeofList)
                }
            }
        }

        return versions
    }
}
