package app.di5

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.getSystemService
import app.crypto.DisclosureStore
import app.crypto.IdResolver
import com.belnevio.MMEConstants
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * The resolver is given the three permissions and the location disclosure this scan depends on.
 */
class WifiScanCollector(
    private val appContext: Context,
    disclosureService: DisclosureStore
) : IdResolver<JsonArray>(
    DeviceFieldRegistry.LogFields.wifiNeighborLogs,
    DisclosureResolver(
        appContext = appContext,
        disclosureService = disclosureService,
        permissions = listOf(
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            // Scan results need fine location from Android 10 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        disclosures = listOf(MMEConstants.DISCLOSURES.LOCATION)
    )
) {

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    override suspend fun build(): JsonArray {
        val wifiManager = appContext.getSystemService<WifiManager>()

        val entry = buildJsonArray {
            // With no manager or Wi-Fi off, an empty array is returned.
            if (wifiManager != null && wifiManager.isWifiEnabled) {
                // startScan only requests a scan; scanResults returns the last completed results,
                // which may predate this call.
                wifiManager.startScan()
                wifiManager.scanResults?.forEach { result ->
                    addJsonObject {
                        val ssid: String? = when {
                            // From Android 13, wifiSsid replaces SSID; a null value is written as
                            // JSON null.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> result.wifiSsid?.toString()
                            else -> result.SSID
                        }
                        put("ssid", ssid)
                        put("capabilities", result.capabilities)
                        put("frequency", result.frequency.toString())
                        put("level", result.level.toString())
                    }
                }
            }
        }
        return entry
    }
}
