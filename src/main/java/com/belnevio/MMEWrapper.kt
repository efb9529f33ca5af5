/*
 * Provides a singleton entry point that starts a client and sends device data. Each operation has
 * a suspend form and a callback form that runs the suspend form through
 * InMobileBridge.launchMmeWrapper. Each suspend form passes the caller's context through
 * InMobileBridge.initialize and runs inside InMobileBridge.runSuspend under its own numeric code.
 * Dependencies are lazy properties, so nothing is fetched from SdkManager until a method first
 * reads them. Within this object, only start calls MmeClient.initialize with a configuration.
 */
package com.belnevio

import android.content.Context
import app.di5.InMobileBridge
import app.di5.MmeClient
import app.di5.SdkManager
import app.di5.AvailableFlight
import org.koin.mp.KoinPlatformTools
import kotlinx.coroutines.CoroutineScope

object MMEWrapper {

    // Dependencies are resolved lazily from the SDK's dependency container root scope
    private val scope: CoroutineScope by lazy(KoinPlatformTools.defaultLazyMode()) {
        SdkManager.getKoin().d().b().b(CoroutineScope::class, null, null)
    }
    private val apiHelper: AvailableFlight by lazy(KoinPlatformTools.defaultLazyMode()) {
        SdkManager.getKoin().d().b().b(AvailableFlight::class, null, null)
    }
    private val context: Context by lazy(KoinPlatformTools.defaultLazyMode()) {
        SdkManager.getKoin().d().b().b(Context::class, null, null)
    }
    private val inMobile: MmeClient by lazy(KoinPlatformTools.defaultLazyMode()) {
        SdkManager.getKoin().d().b().b(MmeClient::class, null, null)
    }

    /**
     * JvmOverloads gives Java callers one overload without wrapperConfig. The callback receives
     * the outcome of the suspend start.
     */
    @JvmOverloads
    fun start(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null, callback: MMEWrapperCallback) {
        InMobileBridge.launchMmeWrapper(3001, callback) {
            start(InMobileBridge.initialize(context), wrapperConfig)
        }
    }

    suspend fun start(context: Context?, wrapperConfig: MMEWrapperConfiguration? = null): Map<String, Any?> =
        InMobileBridge.runSuspend(3002) {
            val appContext = InMobileBridge.initialize(context)
            // An explicit configuration is converted through apiHelper. With null, a configuration
            // is loaded from the application context instead.
            val updatedConfig = if (wrapperConfig != null) {
                apiHelper.fromWrapperConfiguration(wrapperConfig)
            } else {
                apiHelper.loadConfig(appContext)
            }
            MmeClient.initialize(appContext, null, updatedConfig)
            // A registered client fetches three signature lists refreshed per
            // sigListUpdateInterval. An unregistered client registers instead, and the register
            // result becomes the return value.
            if (inMobile.isRegistered()) {
                val signatures = inMobile.buildSignatureMap(
                    listOf(
                        "MW_SIG",
                        "ROOT_SIG",
                        "LOG_CONFIG"
                    ),
                    updatedConfig.sigListUpdateInterval
                )
                // Expose only the known signature lists, under their public result keys
                val result = LinkedHashMap<String, Any?>()
                // Lists missing from signatures are left out rather than stored as null. For
                // example, if only ROOT_SIG comes back, the result is just {root=...}.
                signatures["ROOT_SIG"]?.let { result["root"] = it }
                signatures["MW_SIG"]?.let { result["malware"] = it }
                signatures["LOG_CONFIG"]?.let { result["log_config"] = it }
                result
            } else {
                inMobile.register(emptyMap(), false, null)
            }
        }

    /**
     * Delegates to the suspend overload with transactionId and disclosureMap left as null.
     */
    fun sendDeviceData(context: Context?, callback: MMEWrapperCallback) {
        InMobileBridge.launchMmeWrapper(3003, callback) {
            sendDeviceData(InMobileBridge.initialize(context))
        }
    }

    /**
     * There is no JvmOverloads here, so Java callers must pass every argument, nulls included.
     */
    fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        callback: MMEWrapperCallback
    ) {
        InMobileBridge.launchMmeWrapper(3004, callback) {
            sendDeviceData(InMobileBridge.initialize(context), transactionId, disclosureMap)
        }
    }

    suspend fun sendDeviceData(
        context: Context?,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null
    ): Map<String, Any?> = InMobileBridge.runSuspend(3005) {
        // The returned context is not used further, and the request goes through the lazily
        // resolved client.
        InMobileBridge.initialize(context)
        inMobile.sendDeviceDataRequest(transactionId = transactionId, disclosureMap = disclosureMap)
    }
}
