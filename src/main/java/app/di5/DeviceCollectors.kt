package app.di5

import android.Manifest
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.crypto.Collector
import app.crypto.DataIdentifier
import app.crypto.DisclosureStore
import app.crypto.IdResolver
import com.belnevio.MMEConstants
import com.belnevio.sse.models.AccelerometerData
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/** The accelerometer log: the averaged accelerometer and gyroscope readings. */
class MotionSnapshotSource(private val dataFetcher: DataFetcher) :
    IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.accelerometerLogs) {
    override suspend fun build(): JsonArray {
        val data = dataFetcher.fetchAll(listOf(DeviceFieldRegistry.accelerometerGyroData))
            .getOrThrow(DeviceFieldRegistry.accelerometerGyroData)
        return buildJsonArray {
            addJsonObject {
                put("accelerometer_x", data.accelerometerX)
                put("accelerometer_y", data.accelerometerY)
                put("accelerometer_z", data.accelerometerZ)
                put("gyroscope_x", data.gyroscopeX)
                put("gyroscope_y", data.gyroscopeY)
                put("gyroscope_z", data.gyroscopeZ)
            }
        }
    }
}

/** The camera log: each camera's id and which way it faces. */
class CameraInfoCollector(context: Context, disclosureStore: DisclosureStore) : IdResolver<JsonArray>(
    DeviceFieldRegistry.LogFields.cameraInfoLogs,
    DisclosureResolver(context, disclosureStore, permissions = listOf(Manifest.permission.CAMERA)),
) {
    private val appContext = context

    override suspend fun build(): JsonArray {
        val manager = ContextCompat.getSystemService(appContext, CameraManager::class.java)
        return buildJsonArray {
            manager?.cameraIdList?.forEach { id ->
                addJsonObject {
                    put("camera_id", id)
                    put("lens_facing", manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING))
                }
            }
        }
    }
}

/** The Wi-Fi connection log: whether Wi-Fi is on. */
class NetworkStore(context: Context) : IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.wifiConnectionLogs) {
    private val appContext = context

    override suspend fun build(): JsonArray {
        val wifi = ContextCompat.getSystemService(appContext, WifiManager::class.java)
        return buildJsonArray {
            addJsonObject { put("is_wifi_enabled", wifi?.isWifiEnabled) }
        }
    }
}

/** The telephony fields, read from the TelephonyManager. */
class TelephonyInfo(context: Context) : Collector {
    private val appContext = context

    private val fields: List<DataIdentifier<*>> = with(DeviceFieldRegistry) {
        listOf(mobileCountryCode, mobileNetworkCode, networkName, networkCountryIso, isoCountryCode, simState, phoneType, isNetworkRoaming, isSmsCapable, isVoiceCapable, hasIccCard)
    }

    override fun getItems(): List<DataIdentifier<*>> = fields

    override suspend fun collect(identifier: DataIdentifier<*>): Any? {
        val tm = ContextCompat.getSystemService(appContext, TelephonyManager::class.java) ?: return null
        return with(DeviceFieldRegistry) {
            when (identifier) {
                mobileCountryCode -> tm.networkOperator.takeIf { it.length >= 3 }?.substring(0, 3)
                mobileNetworkCode -> tm.networkOperator.takeIf { it.length > 3 }?.substring(3)
                networkName -> tm.networkOperatorName
                networkCountryIso -> tm.networkCountryIso
                isoCountryCode -> tm.simCountryIso
                simState -> tm.simState.toString()
                phoneType -> tm.phoneType.toString()
                isNetworkRoaming -> tm.isNetworkRoaming
                isSmsCapable -> tm.isSmsCapable
                isVoiceCapable -> tm.isVoiceCapable
                hasIccCard -> tm.hasIccCard()
                else -> null
            }
        }
    }
}

/** The telephony log, built from the telephony fields. */
class TelephonyInfoCollector(private val dataFetcher: DataFetcher) :
    IdResolver<JsonArray>(DeviceFieldRegistry.LogFields.telephonyInfoLogs) {
    override suspend fun build(): JsonArray {
        val names = with(DeviceFieldRegistry) {
            listOf(mobileCountryCode, mobileNetworkCode, networkName, networkCountryIso, simState, phoneType)
        }
        val results = dataFetcher.fetchAll(names)
        return buildJsonArray {
            addJsonObject {
                names.forEach { id -> put(id.registryStringKey, results.getResult(id)?.let { (it as? app.crypto.CollectedValue)?.value?.toString() }) }
            }
        }
    }
}
