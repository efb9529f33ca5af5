package app.di5

import android.content.Context
import com.belnevio.InMobileConfig
import com.belnevio.InMobileFailedException
import com.belnevio.InvalidParameterException
import core.ConfigLoader
import app.crypto.DeviceTokenHolder
import app.crypto.JsonConverter
import core.NetworkClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class MmeClient(
    private val stateManager: SdkStateManager,
    private val storage: SecureStorage,
    private val network: NetworkClient,
    val payloadClient: PayloadClient,
) {

    companion object {

        /**
         * Initializes the SDK, refusing to continue on a device with a Frida server installed.
         * When no config is given, it is loaded through the [ConfigLoader].
         *
         * @return a message naming the account that was set up
         */
        suspend fun initialize(context: Context, accountID: String, config: InMobileConfig?): String {
            return withContext(Dispatchers.IO) {
                val sdkManager = SdkManager
                // This runs before the Koin root scope lookups below.
                sdkManager.initialize(context)

                // If either path exists, setup stops here, before any config is loaded or the init
                // manager runs.
                if (File("/data/local/tmp/frida-server").exists() ||
                    File("/data/local/tmp/re.frida.server").exists()) {
                    throw InMobileFailedException("Initialize failed, device is compromised")
                }

                // A config from the caller always wins, and the loader runs only when config is
                // null.
                val actualConfig = config
                    ?: ConfigLoader.loadConfig(
                        context,
                        sdkManager.getKoin().scopeRegistry.rootScope.get<JsonConverter>()
                    )

                val initManager = sdkManager.getKoin().scopeRegistry.rootScope.get<InitManager>()
                // The returned message names the config's accountID, which can differ from the
                // accountID argument passed here.
                initManager.initialize(accountID = accountID, config = actualConfig)

                "Setup complete for accountID " + actualConfig.accountID
            }
        }

        suspend fun setup(context: Context, accountID: String, c: InMobileConfig?): String {
            return withContext(Dispatchers.IO) {
                initialize(context, accountID, c)
            }
        }

    }

    /**
     * Check for whether MME has completed initial registration.
     *
     * @return TRUE iff is registered
     */
    suspend fun isRegistered(): Boolean {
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
    ): Map<String, Any> {
        return withContext(Dispatchers.IO) {
            if (stateManager.isRegistered()) {
                // When already registered, no network call is made and the stored values are
                // returned, with "Error" for any missing entry. The log config key comes back
                // lowercased as "log_config".
                return@withContext mapOf(
                    "root" to (storage.getString("ROOT_SIG") ?: "Error"),
                    "malware" to (storage.getString("MW_SIG") ?: "Error"),
                    "LOG_CONFIG".lowercase() to (storage.getString("LOG_CONFIG") ?: "Error")
                )
            }

            // This is checked before the payload is built, so a missing URL fails without building
            // any registration data.
            val registerURL = stateManager.config.registerURL
                ?: throw InvalidParameterException("No register URL provided during setup.")

            val registrationData = payloadClient.buildRegistrationData(customData, forInAuthenticate, deviceToken)
            val response = network.post(registerURL, registrationData)
            payloadClient.parseRegistrationResponse(response)
        }
    }

    class PayloadClient(private val apiCore: MobileSdkApiCore) {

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
                // A token without forInAuthenticate is rejected before any payload is built, but
                // forInAuthenticate with a null token is allowed.
                if (!forInAuthenticate && deviceToken != null) {
                    throw InvalidParameterException("deviceToken should not be specified unless forInAuthenticate=true")
                }
                // With forInAuthenticate a holder is always passed, even one wrapping a null
                // token; otherwise no holder is passed.
                apiCore.buildRegistrationData(
                    customData,
                    if (forInAuthenticate) DeviceTokenHolder(deviceToken) else null
                )
            }
        }

        /**
         * Fetch MME rule set
         *
         * @return bytes received
         */
        suspend fun fetchPayload(scopes: List<String>, name: String): ByteArray {
            return withContext(Dispatchers.IO) {
                // requestPayload does not switch dispatchers itself, so this wrapper runs it on
                // IO.
                requestPayload(scopes, name)
            }
        }

        suspend fun requestPayload(scopes: List<String>, name: String): ByteArray {
            val requestData = apiCore.buildConfigurationRequest(scopes)
            return apiCore.mmeClient.sendRequest(requestData, name)
        }

        /**
         * Convenience method to fetch sig files from the server
         *
         * @return raw bytes received
         */
        suspend fun fetchSigFiles(forCachedConfigs: Collection<String>, name: String): ByteArray {
            return withContext(Dispatchers.IO) {
                apiCore.fetchSigfiles(forCachedConfigs.toList(), name)
            }
        }

        suspend fun parseRegistrationResponse(response: ByteArray): Map<String, Any> {
            return apiCore.parseRegistrationResponse(response)
        }

    }
}
