package app.crypto

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import app.di5.DeviceFieldRegistry
import app.di5.DisclosureResolver
import androidx.core.content.ContextCompat
import com.belnevio.MMEConstants
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

@SuppressLint("MissingPermission")
class LocationFetcher(appContext: Context, disclosureService: app.crypto.DisclosureStore) : Collector {

    private val context = appContext
    private val locationSources = DeviceFieldRegistry.let { f ->
        listOf(
            f.lastKnownNetworkLocation,
            f.polledGpsLocation,
            f.polledNetworkLocation,
            f.lastKnownGpsLocation,
        )
    }

    override fun getItems() = locationSources

    private val permissionChecker = DisclosureResolver(
        appContext = appContext,
        disclosureService = disclosureService,
        permissions = listOf("android.permission.ACCESS_FINE_LOCATION"),
        disclosures = listOf(MMEConstants.DISCLOSURES.LOCATION)
    )

    override suspend fun collect(dataIdentifier: DataIdentifier<*>): Any? {
        // Any non-null status is returned as the result before LocationManager is used.
        permissionChecker.resolveStatus()?.also { return it }

        val manager = ContextCompat.getSystemService(context, LocationManager::class.java)
        requireNotNull(manager) { "Access to ${LocationManager::class.qualifiedName} is required" }
        val f = DeviceFieldRegistry
        return when (dataIdentifier) {
            f.lastKnownNetworkLocation ->
                manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

            f.polledGpsLocation ->
                manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            f.polledNetworkLocation -> {
                // getCurrentLocation exists only from API 30. Older versions listen for updates
                // and take the first one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestCurrentLocation(manager, LocationManager.GPS_PROVIDER)
                } else {
                    requestLocationUpdates(manager, LocationManager.GPS_PROVIDER)
                }
            }

            f.lastKnownGpsLocation -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    requestCurrentLocation(manager, LocationManager.NETWORK_PROVIDER)
                } else {
                    requestLocationUpdates(manager, LocationManager.NETWORK_PROVIDER)
                }
            }

            else -> null
        }
    }

    // Waits for the first update from the provider; null if none arrives before the timeout.
    private suspend fun requestLocationUpdates(
        manager: LocationManager,
        name: String
    ): Location? = withTimeoutOrNull(UPDATES_TIMEOUT) {
        suspendCancellableCoroutine { cont ->
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // A second fix can arrive before removeUpdates takes effect, and resuming
                    // twice throws, so both calls are wrapped and any later fix is ignored.
                    runCatching { cont.resume(location) }
                    runCatching { manager.removeUpdates(this) }
                }

                override fun onStatusChanged(
                    provider: String?,
                    status: Int,
                    extras: Bundle?
                ) {
                }

                override fun onProviderEnabled(provider: String) {}
                override fun onProviderDisabled(provider: String) {}
            }
            // Zero minimum time and distance make the first available fix count. Callbacks run on
            // the main looper. A refused request ends collect with that exception.
            runCatching { manager.requestLocationUpdates(name, 0, 0F, listener, Looper.getMainLooper()) }
                .onFailure { cont.resumeWithException(it) }
            // The timeout cancels this coroutine, and the listener must then be unregistered or it
            // stays registered with no receiver.
            cont.invokeOnCancellation {
                runCatching { manager.removeUpdates(listener) }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.R)
    private suspend fun requestCurrentLocation(
        manager: LocationManager,
        name: String
    ): Location? = withTimeoutOrNull(UPDATES_TIMEOUT) {
        suspendCancellableCoroutine { cont ->
            val signal = CancellationSignal()
            // The callback may pass a null location when no fix is available, so collect can
            // return null without a timeout.
            runCatching { manager.getCurrentLocation(name, signal, context.mainExecutor, cont::resume) }
                .onFailure { cont.resumeWithException(it) }
            // Cancelling the signal stops the pending request when the 5 s timeout fires.
            cont.invokeOnCancellation { signal.cancel() }
        }
    }

    companion object {
        /**
         * Applied per request, so each polled item can hold collect for up to 5 seconds.
         */
        private const val UPDATES_TIMEOUT = 5_000L
    }
}
