/*
 * Wraps the MMEWrapper SDK as a process-wide singleton. start must succeed before sendDeviceData
 * does anything. sendDeviceData stores the transaction id returned by the SDK, and
 * deviceTransactionId exposes it only when it is non-empty. The disclosures map tells the SDK that
 * phone state is not shared and reports location according to the current permissions.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.context.AppContextProvider
import androidx.core.content.ContextCompat
import app.util4.BooleanUtils
import com.belnevio.MMEConstants
import com.belnevio.MMEWrapper

object DeviceDataSender {
    private val appContext: Context = AppContextProvider.appContext.applicationContext
    private var started = false
    /**
     * Written only by sendDeviceData, which clears it first, so a skipped or failed send leaves
     * null rather than an earlier id.
     */
    private var transactionId: String? = null

    val deviceTransactionId: String?
        get() =
            if (BooleanUtils.orFalse(transactionId?.isNotEmpty())) transactionId
            else null

    suspend fun sendDeviceData() {
        transactionId = null
        // Device data is only sent once the SDK has been started successfully
        if (!started) {
            return
        }
        // An SDK exception, a missing key or a non-String value makes the cast fail. runCatching
        // captures the failure, and transactionId stays null.
        val result = runCatching {
            MMEWrapper.sendDeviceData(
                appContext,
                null,
                this.disclosures
            )["transactionId"] as String
        }

        transactionId = result.getOrNull()
    }

    suspend fun start(): Result<Map<String, Any?>> {
        val result = runCatching {
            MMEWrapper.start(appContext)
        }

        // A failed start leaves the flag unchanged, so a later successful call can still enable
        // sending. Nothing here resets it to false.
        if (result.isSuccess) {
            started = true
        }

        return result
    }

    val disclosures: Map<MMEConstants.DISCLOSURES, Boolean> get() {
        val result = mapOf(
            MMEConstants.DISCLOSURES.PHONE_STATE to false,
            MMEConstants.DISCLOSURES.LOCATION to hasLocationPermission()
        )

        return result
    }

    fun hasLocationPermission(): Boolean {

        // Granting either fine or coarse location is enough for this to return true.
        return listOf(
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION),
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
        ).any { it == PackageManager.PERMISSION_GRANTED }
    }
}
