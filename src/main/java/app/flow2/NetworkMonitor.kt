/*
 * Tracks network reachability for a lifecycle owner and answers one-off questions about Wi-Fi,
 * airplane mode and permissions. Lifecycle events drive the order: ON_CREATE fetches the
 * ConnectivityManager, ON_START publishes the current state and registers a callback, ON_STOP
 * clears tracked networks and unregisters, ON_DESTROY drops the manager. The callback adds or
 * removes networks in a shared set and republishes networkStatus, which networkChanges exposes.
 * The query methods refetch the manager when it is null, so they work before ON_CREATE and after
 * ON_DESTROY.
 */
package app.flow2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.provider.Settings
import java.util.Collections
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import animation.requireNotNullOrThrow
import app.util4.isZero
import com.lorberix.mea.pegasus.core.exception.InvalidAirplaneModeException
import com.lorberix.mea.pegasus.core.exception.WifiManagerNullException

class NetworkMonitor(
    private val context: Context
) : LifecycleObserver {

    private var connectivityManager: ConnectivityManager? = null

    /**
     * Wrapped in a synchronized set, so adds and removes from the callback and reads through
     * networkStatus share one lock.
     */
    private val activeNetworks: MutableSet<Network> = Collections.synchronizedSet(mutableSetOf<Network>())
    /**
     * Matches networks with internet capability on either the Wi-Fi or the cellular transport, so
     * other transports never reach the callback.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    private val networkChangePublisher: lb0.b_2<LoadState> = lb0.b_2.I()

    /**
     * Each change is published after the set is updated, so subscribers read the new state, for
     * example UNAVAILABLE once the last tracked network is lost.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            activeNetworks.add(network)
            networkChangePublisher.onNext(networkStatus)
        }

        override fun onLost(network: Network) {
            activeNetworks.remove(network)
            networkChangePublisher.onNext(networkStatus)
            super.onLost(network)
        }
    }

    /**
     * AVAILABLE while at least one matching network is tracked; the set is empty before
     * registration and right after ON_STOP.
     */
    val networkStatus: LoadState
        get() = if (activeNetworks.isNotEmpty()) LoadState.AVAILABLE
        else LoadState.UNAVAILABLE
    val networkChanges: oa0.h_2<LoadState>
        get() = networkChangePublisher

    private fun initConnectivityManager() {
        connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java) as ConnectivityManager
    }

    fun isAirplaneModeOff(context: Context): Boolean {
        var result = false

        try {
            result = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.AIRPLANE_MODE_ON,
                0
            ).isZero().not()
        } catch (e: IllegalStateException) {
            // When reading the setting throws IllegalStateException, the error is wrapped and
            // reported and false is returned.
            InvalidAirplaneModeException(e).report()
        }

        return result
    }

    fun isConnectedToOnboardWifi(context: Context): Boolean =
        if (hasLocationAndWifiPermission(context) && isConnectedToWifi()) {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            val ssId = wifiManager.requireNotNullOrThrow(WifiManagerNullException())
                ?.connectionInfo
                ?.ssid
                ?.replace("\"", "")
            ssId == "ONBOARD_WIFI"
        } else {
            // Without the permissions or an active Wi-Fi network, the SSID is never read.
            false
        }

    fun isConnectedToWifi(): Boolean {
        if (connectivityManager == null) {
            initConnectivityManager()
        }

        val network = connectivityManager?.activeNetwork
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)


        // With no active network, capabilities are null and the result is false.
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    fun isNetworkAvailable(): Boolean {
        if (connectivityManager == null) {
            initConnectivityManager()
        }

        val network = connectivityManager?.activeNetwork
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)

        // Any one of the three checks is enough; null capabilities, as with no active network,
        // give false.
        return networkCapabilities
            ?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    || hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
            ?: false
    }

    fun isOnlineOnboardWifi(context: Context): Boolean {
        return isAirplaneModeOff(context) && isConnectedToOnboardWifi(context)
    }

    fun hasLocationAndWifiPermission(context: Context): Boolean {
        // Either fine or coarse location suffices, but ACCESS_WIFI_STATE is always required as
        // well.
        val isLocationPermissionGranted =
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
                .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        val isAccessWifiPermissionGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED

        return isLocationPermissionGranted && isAccessWifiPermissionGranted
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun init() {
        initConnectivityManager()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        connectivityManager = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun registerForNetworkUpdates() {
        // Publishes the current state first, since the callback only reports later changes to
        // tracked networks.
        networkChangePublisher.onNext(
            if (isNetworkAvailable()) LoadState.AVAILABLE
            else LoadState.UNAVAILABLE
        )

        // Skipped silently if the manager is null, for example after ON_DESTROY.
        connectivityManager?.registerNetworkCallback(
            networkRequest,
            networkCallback
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregisterForNetworkUpdates() {
        // Cleared so stale networks are not counted as available when updates restart on the next
        // ON_START.
        activeNetworks.clear()
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
