package app.di5

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.crypto.Collector
import app.crypto.DataIdentifier
import app.crypto.DisclosureStore
import app.crypto.IdResolver
import com.belnevio.MMEConstants
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

private fun JsonObjectBuilder.putLocation(prefix: String, location: Location?) {
    put("${prefix}_latitude", location?.latitude)
    put("${prefix}_longitude", location?.longitude)
    put("${prefix}_accuracy", location?.accuracy)
    put("${prefix}_time", location?.time)
}

private fun locationResolver(context: Context, config: DisclosureStore) = DisclosureResolver(
    context, config,
    permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION),
    disclosures = listOf(MMEConstants.DISCLOSURES.LOCATION),
)

/** The GPS location log: the last known GPS and network locations. */
class LocationSource(context: Context, config: DisclosureStore, private val fetcher: DataFetcher) :
    IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.gpsLocationLogs, locationResolver(context, config)) {
    override suspend fun build(): JsonArray {
        val ids = listOf(DeviceFieldRegistry.lastKnownGpsLocation, DeviceFieldRegistry.lastKnownNetworkLocation)
        val results = fetcher.fetchAll(ids)
        return buildJsonArray {
            addJsonObject {
                putLocation("gps", results.getOrNull(DeviceFieldRegistry.lastKnownGpsLocation))
                putLocation("network", results.getOrNull(DeviceFieldRegistry.lastKnownNetworkLocation))
            }
        }
    }
}

/** The polling location log: the GPS and network locations polled now. */
class LocationDisclosure(context: Context, config: DisclosureStore, private val fetcher: DataFetcher) :
    IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.pollingGpsLocationLogs, locationResolver(context, config)) {
    override suspend fun build(): JsonArray {
        val ids = listOf(DeviceFieldRegistry.polledGpsLocation, DeviceFieldRegistry.polledNetworkLocation)
        val results = fetcher.fetchAll(ids)
        return buildJsonArray {
            addJsonObject {
                putLocation("gps", results.getOrNull(DeviceFieldRegistry.polledGpsLocation))
                putLocation("network", results.getOrNull(DeviceFieldRegistry.polledNetworkLocation))
            }
        }
    }
}

/** The augmented device info log: the build's identity and the telephone numbers. */
class DeviceInfoCollector2(context: Context, private val fetcher: DataFetcher, config: DisclosureStore) :
    IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.augmentedDeviceInfoLogs) {
    override suspend fun build(): JsonArray {
        val numbers = fetcher.fetchAll(listOf(DeviceFieldRegistry.telephoneNumbers)).getOrNull(DeviceFieldRegistry.telephoneNumbers)
        return buildJsonArray {
            addJsonObject {
                put("brand", Build.BRAND)
                put("device", Build.DEVICE)
                put("fingerprint", Build.FINGERPRINT)
                put("hardware", Build.HARDWARE)
                put("product", Build.PRODUCT)
                put("telephone_number_count", numbers?.size)
            }
        }
    }
}

/** The cell fields, read from the TelephonyManager when the phone-state disclosure allows it. */
class CellInfoProvider(context: Context, config: DisclosureStore) : Collector {
    private val appContext = context
    private val resolver = DisclosureResolver(
        context, config,
        permissions = listOf(Manifest.permission.READ_PHONE_STATE),
        disclosures = listOf(MMEConstants.DISCLOSURES.PHONE_STATE),
    )

    override fun getItems(): List<DataIdentifier<*>> = listOf(DeviceFieldRegistry.phoneCount, DeviceFieldRegistry.networkType)

    @Suppress("MissingPermission", "DEPRECATION")
    override suspend fun collect(identifier: DataIdentifier<*>): Any? {
        resolver.resolveStatus()?.let { return it }
        val tm = ContextCompat.getSystemService(appContext, TelephonyManager::class.java) ?: return null
        return when (identifier) {
            DeviceFieldRegistry.phoneCount -> tm.phoneCount
            DeviceFieldRegistry.networkType -> tm.dataNetworkType.toString()
            else -> null
        }
    }
}
