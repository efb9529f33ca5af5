package app.di5

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.TrafficStats
import app.crypto.IdResolver
import app.crypto.hasPermission
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

class NetworkStateCollector(
    private val appContext: Context
) : IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.netDataUsageLogs) {

    override suspend fun build(): JsonArray {
        val entry = buildJsonArray {
            addJsonObject {
                put("connection_type", connectionType())
                // These are device-wide totals, written as strings; TrafficStats returns
                // UNSUPPORTED (-1) on devices without these counters.
                put("bytes_sent", TrafficStats.getTotalTxBytes().toString())
                put("bytes_received", TrafficStats.getTotalRxBytes().toString())
            }
        }
        return entry
    }

    fun connectionType(): String = currentNetworkState()

    /**
     * Maps the transport of the active network to a state label.
     */
    @SuppressLint("MissingPermission")
    private fun currentNetworkState(): String {
        // Without this permission the connectivity calls throw, so the state is reported as
        // disabled instead.
        if (!appContext.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            return "NETWORK_STATE_DISABLED"
        }
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "NETWORK_STATE_DISABLED"
        // No active network, or no capabilities for it, also counts as disabled.
        val network = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NETWORK_STATE_DISABLED"
        // A network can carry several transports; the first match wins, so Wi-Fi takes precedence
        // over cellular and ethernet.
        return when {
            network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "NETWORK_STATE_WIFI"
            network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "NETWORK_STATE_MOBILE"
            network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "NETWORK_STATE_ETHERNET"
            else -> "NETWORK_STATE_DISABLED"
        }
    }

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION", "MissingPermission")
    private fun wifiStateLabel(): String {
        if (!appContext.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            return "NETWORK_STATE_DISABLED"
        }
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "NETWORK_STATE_DISABLED"
        val networkStats = manager.activeNetworkInfo ?: return "NETWORK_STATE_DISABLED"
        return if (networkStats.state == NetworkInfo.State.CONNECTED)
            "NETWORK_STATE_${networkStats.typeName}"
        else "NETWORK_STATE_NONE"
    }
}
