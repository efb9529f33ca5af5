package app.di5

import app.crypto.BiometricPrompter
import app.crypto.SdkFeature
import app.crypto.DisclosureStore
import app.crypto.InstallIdProvider2
import app.crypto.KeyVault
import app.crypto.DigestUtils
import app.crypto.StringCodec
import com.belnevio.InMobileConfig
import com.belnevio.InMobileFailedException
import com.belnevio.InMobileServerKeys
import com.belnevio.InvalidParameterException
import com.belnevio.MMEConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Gates the rest of the code on two states, initialized and registered, and checks entitlements
 * and signature-list age. initialize and reset are the only methods that take the mutex, while the
 * getters read state without it.
 */
class InitManager(
    private val scope: CoroutineScope,
    private val crypto: KeyVault,
    private val migrationManager: ConfigMigrator,
    private val remoteConfigRepo: ServerConfigStore,
    private val resilientIdService: InstallIdProvider2,
    private val stateStorage: ConfigStore,
    private val storage: SecureStore,
    private val disclosureService: DisclosureStore,
) {
    /**
     * Holds the coroutine returned by ApiStats.loadFromStorage. initialize cancels any earlier one
     * before replacing it, and reset cancels it and sets it to null.
     */
    private var job: Job? = null

    private val mutex = Mutex()
    /**
     * Held in memory only, so a new instance reports uninitialized even when stateStorage still
     * holds saved params. It becomes true only after every step of initialize completes, and reset
     * sets it back to false.
     */
    private var initialized = false

    companion object

    /**
     * Implements () -> String so the warning text is built only when the logger invokes it.
     */
    private object FingerprintInitWarning : () -> String {
        override fun invoke(): String {
            return "Failed to initialize fingerprint list. Changes might not be detected on first collection."
        }
    }

    private object ServiceUnavailableMessage : () -> String {
        override fun invoke(): String {
            return "BiometricService is not available"
        }
    }

    fun requireInitialized() {
        if (!isInitialized()) throw InMobileFailedException("The device is not initialized")
    }

    /**
     * Checks initialization first, so an uninitialized device reports "not initialized" rather
     * than "not registered".
     */
    fun requireRegistered() {
        requireInitialized()
        if (!isRegistered()) throw InMobileFailedException("The device is not registered")
    }

    fun isInitialized(): Boolean = initialized

    /**
     * Both flags must be set. initialize clears them together when the account, app or server keys
     * change, or when the key pair had to be recreated.
     */
    fun isRegistered(): Boolean = stateStorage.isRegistered && stateStorage.isInstructionSetReceived

    /**
     * Throws the same message whether the in-memory flag is false or stateStorage holds no params,
     * so callers cannot tell the two cases apart.
     */
    fun getConfig(): InMobileConfig {
        if (!initialized) throw InMobileFailedException("The device is not initialized")

        return stateStorage.initParams
            ?: throw InMobileFailedException("The device is not initialized")
    }

    fun updateSignatureListTime() {
        storage.putEncoded("sigListUpdatedTime", System.currentTimeMillis().toString())
    }

    fun isSignatureListExpired(daysExpiration: Int): Boolean {
        // Converts days to milliseconds at 86400000 ms per day, so 7 days gives 604800000. The
        // Long literal keeps the product from overflowing Int.
        val signatureListExpirationTime = daysExpiration * 86400000L
        // A missing timestamp falls back to "0", so the elapsed time equals the current epoch time
        // and the list reads as expired. A non-numeric stored value makes toLong throw
        // NumberFormatException.
        val sigUpdateGMT = storage.getRawString("sigListUpdatedTime") ?: "0"
        // The comparison is strict, so a list exactly at the limit still counts as valid.
        return (System.currentTimeMillis() - sigUpdateGMT.toLong()) > signatureListExpirationTime
    }

    fun updateConfig(mutator: InMobileConfig.() -> InMobileConfig) {
        val initParams = getConfig()
        // The mutator receives the current config, since getConfig throws when uninitialized. Its
        // result is written back only when it differs by equals.
        val newInitParams = mutator(initParams)
        if (newInitParams != initParams) stateStorage.initParams = newInitParams
    }

    fun setDisclosures(disclosures: Map<MMEConstants.DISCLOSURES, Boolean?>) {
        disclosureService.setDisclosures(disclosures)
    }

    fun hasEntitlement(entitlement: SdkFeature): Boolean {
        requireRegistered()
        // Missing entitlement data throws rather than returning false. Only a present list that
        // lacks the feature returns false.
        val entitlements =
            remoteConfigRepo.entitlements2
                ?: throw InMobileFailedException("Entitlement info could not be found")
        return entitlements.contains(entitlement.identifier())
    }

    /**
     * The licence check: the device must be registered and entitled to InMobile or InAuthenticate.
     */
    fun checkLicense() {
        checkEntitlements(optionalEntitlements = listOf(SdkFeature.INMOBILE, SdkFeature.INAUTHENTICATE))
    }

    /** Forgets when the signature lists were last brought up to date, so the next sync fetches them. */
    fun clearInitFlag() {
        storage.removeRaw("sigListUpdatedTime")
    }

    fun markRegistered() {
        stateStorage.setRegistered(true)
    }

    fun checkEntitlements(
        requiredEntitlements: Collection<SdkFeature>? = null,
        optionalEntitlements: Collection<SdkFeature>? = null,
    ) {
        // Every feature in requiredEntitlements must be present, and at least one of
        // optionalEntitlements must be present. Passing null skips that test, but an empty
        // optional list fails because none on an empty list is true. For example, with
        // entitlements {A}, optional [A, B] passes and required [A, B] fails on B.
        requireRegistered()
        val entitlements =
            remoteConfigRepo.entitlements2
                ?: throw InMobileFailedException("Entitlement info could not be found")

        if (entitlements.isEmpty()) {
            throw InMobileFailedException("InMobile or InAuthenticate entitlement missing")
        }

        if (requiredEntitlements != null && requiredEntitlements.any { !entitlements.contains(it.identifier()) }) {
            throw InMobileFailedException("InMobile or InAuthenticate entitlement missing")
        }

        if (optionalEntitlements != null && optionalEntitlements.none { entitlements.contains(it.identifier()) }) {
            throw InMobileFailedException("InMobile or InAuthenticate entitlement missing")
        }
    }

    suspend fun reset() {
        // try/finally releases the lock even if a step throws. Because initialized is cleared
        // last, a throwing crypto.reset or clearAll leaves it true.
        mutex.lock()
        try {
            job?.cancel()
            job = null
            crypto.reset()
            storage.clearAll()
            initialized = false
        } finally {
            mutex.unlock()
        }
    }

    suspend fun initialize(
        accountId: String? = null,
        serverKeys: InMobileServerKeys? = null,
        appId: String? = null,
        appVersion: String? = null,
        initParams: InMobileConfig? = null,
    ) {
        mutex.lock()
        try {
            // Explicit serverKeys take precedence over initParams.serverKeys. The keys are
            // verified before any storage is touched, so a bad signature leaves all state
            // unchanged.
            val serverKeys2 =
                serverKeys
                    ?: initParams?.serverKeys ?: throw InvalidParameterException("Invalid server keys")
            verifyServerKeys(serverKeys2)
            // coroutineScope waits for every async and launch child. If any child fails, the
            // others are cancelled and the exception propagates, which skips setting initialized.
            coroutineScope {
                val keystoreInvalidated = this.async {
                    // A failure to read publicKey is taken to mean the key pair is unusable. The
                    // block then recreates the key and returns true so the registration can be
                    // cleared below.
                    val cryptoIsInvalidated = runCatching { crypto.publicKey }.isFailure
                    if (cryptoIsInvalidated) {
                        crypto.reset()
                        crypto.createKey()
                    }
                    cryptoIsInvalidated
                }
                storage.deleteAllKeys()
                migrationManager.checkSchemaVersion()

                // Cancels the previous loader so that repeated initialize calls leave only one
                // running. The new job is started in the class's own scope, so it outlives this
                // coroutineScope.
                launch { job?.cancel(); job = ApiStats.loadFromStorage(scope, storage) }

                launch {
                    // Both the DI lookup and cancel are wrapped in runCatching. Their failures are
                    // only logged and never fail initialization.
                    val biometricService =
                        runCatching<BiometricPrompter?> {
                            val rootScope = SdkManager.getKoin().d().b()
                            return@runCatching rootScope.b(BiometricPrompter::class, null, null)
                        }
                            .onFailure { Log2.logger.logError(it, ServiceUnavailableMessage) }
                            .getOrNull()

                    runCatching<Unit> { biometricService?.cancel() }
                        .onFailure { Log2.logger.logWarning(it, FingerprintInitWarning) }
                }

                launch { resilientIdService.ensureInstallId() }

                val initParams2 =
                    initParams
                        ?: InMobileConfig(
                            accountId
                                ?: throw InvalidParameterException("AccountGUID is null or empty during initialize"),
                            serverKeys2,
                            appId,
                            appVersion,
                        )
                // A failed read counts as nothing stored, which makes shouldResetRegistration true
                // because accountID differs from null.
                val storedInitParams = runCatching { stateStorage.initParams }.getOrNull()
                // A changed account, app or server key invalidates the stored registration.
                val shouldResetRegistration =
                    initParams2.accountID != storedInitParams?.accountID ||
                        initParams2.appID != storedInitParams?.appID ||
                        initParams2.serverKeys.encryptionPubKey != storedInitParams?.serverKeys?.encryptionPubKey ||
                        initParams2.serverKeys.signingPubKey != storedInitParams?.serverKeys?.signingPubKey
                // Here the registration is cleared without awaiting keystoreInvalidated.
                // coroutineScope still waits for that check to finish.
                if (shouldResetRegistration) {
                    stateStorage.setInstructionSetReceived(false)
                    stateStorage.setRegistered(false)
                    stateStorage.initParams = initParams2
                } else {
                    // Changes to other fields, such as appVersion, are saved without touching the
                    // registration flags.
                    if (initParams2 != storedInitParams) stateStorage.initParams = initParams2
                    if (keystoreInvalidated.await()) {
                        stateStorage.setInstructionSetReceived(false)
                        stateStorage.setRegistered(false)
                    }
                }
            }

            // Reached only when the whole coroutineScope completed without throwing.
            initialized = true
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Checks keys.signature against the embedded public key. The signed bytes are signingPubKey,
     * then encryptionPubKey, then a newline, in UTF-8, so signing key "S" and encryption key "E"
     * give "SE\n".
     */
    fun verifyServerKeys(keys: InMobileServerKeys) {
        val publicKey =
            DigestUtils.decode(
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtWAU5R4madXmWy+9j0oUvJU6g0+2e3YZHAFOoY" +
                    "wj55g0j9f2FIbgdKWzSu/6re7NodctM+uuDV2WPp1s9t1Z+eJnvxU6Xv0mkM4wHbD78aqw" +
                    "+HHPQrw2JSbbQZcUzUgjwrBgca2cyEWnxuXeGt3SJDJJGvt6t5xWYApZLxH7x+Wf51LWHS" +
                    "aDME1I/aMKD+UbweN/ZH8QlO1dfXDaCzfB1ZPegpoIXV1NkrYBrA5tWsqVwaI725RMo7Lx" +
                    "y8Fb9T7nn8Hx76/SwysNVfMIQkDcBywWPPMfetuPZCeLiVgCClrpfyzz80cHVlK4UO+XPL" +
                    "mYgiTiRdoAPg2qj0IPKNvqrQIDAQAB"
            )

        val signature = DigestUtils.decode(keys.signature)
        val signedData = (keys.signingPubKey + keys.encryptionPubKey + "\n").toByteArray(Charsets.UTF_8)
        var serverKeysVerified = crypto.verify(publicKey, signedData, signature)
        if (!serverKeysVerified) {
            // Retry over the keys without the trailing newline.
            val deprecatedSignedData = (keys.signingPubKey + keys.encryptionPubKey).toByteArray(Charsets.UTF_8)
            serverKeysVerified = crypto.verifySignature(publicKey, deprecatedSignedData, signature)
        }

        // Either of the two byte forms verifying is enough. The method throws only when both
        // checks fail.
        if (!serverKeysVerified) {
            throw InMobileFailedException("Failed to verify the server keys")
        }
    }
}
