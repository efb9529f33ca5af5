package app.di5

import android.location.Location
import app.crypto.AccelerometerModel
import app.crypto.DataIdentifier
import app.crypto.DisplayInfo
import com.belnevio.MalwareLog
import com.belnevio.sse.models.AccelerometerData
import kotlinx.serialization.json.JsonArray
import kotlin.reflect.typeOf

/**
 * This is the device field registry.
 * This class holds the data identifiers of the device fields.
 */
object DeviceFieldRegistry {

    /**
     * This is a list of all "DataIdentifier" objects in the device registry.
     */
    private val fieldRegistry: MutableList<DataIdentifier<*>> = mutableListOf()

    // ------------ Device Field Definitions with short String keys ------------ //

    val accelerometerSnapshot = registerField<AccelerometerModel>(registryStringKey = "accelerometer_snapshot")
    /**
     * Each property is registered in the order it is declared. The list must already exist, so
     * fieldRegistry has to stay declared above every registerField call.
     */
    val accelerometerGyroData = registerField<AccelerometerData>(registryStringKey = "accelerometer_gyro_data")
    val displayInfo = registerField<List<DisplayInfo>>(registryStringKey = "display_info")
    val fridaDetected = registerField<Boolean>(registryStringKey = "frida_detected")
    /**
     * The "?" is part of the stored type. Location? and Location produce different valueDataType
     * values, so nullability must match what callers expect.
     */
    val lastKnownGpsLocation = registerField<Location?>(registryStringKey = "location_last_known_gps")
    val lastKnownNetworkLocation = registerField<Location?>(registryStringKey = "location_last_known_network")
    val polledGpsLocation = registerField<Location?>(registryStringKey = "location_polled_gps")
    val polledNetworkLocation = registerField<Location?>(registryStringKey = "location_polled_network")
    val malwareReport = registerField<MalwareLog>(registryStringKey = "malware_report")
    val telephoneNumbers = registerField<List<String>>(registryStringKey = "telephone_numbers")

    val cellTowerId = registerField<Int?>(registryStringKey = "cell_tower_id")

    val localAreaCode = registerField<Int?>(registryStringKey = "local_area_code")

    val mobileCountryCode = registerField<String?>(registryStringKey = "mobile_country_code")

    val isoCountryCode = registerField<String?>(registryStringKey = "iso_country_code")

    val mobileNetworkCode = registerField<String?>(registryStringKey = "mobile_network_code")

    val cellTowerLongitude = registerField<Int?>(registryStringKey = "cell_tower_longitude")

    val cellTowerLatitude = registerField<Int?>(registryStringKey = "cell_tower_latitude")

    val subscriberId = registerField<String?>(registryStringKey = "subscriber_id")

    val networkType = registerField<String?>(registryStringKey = "network_type")

    val phoneType = registerField<String?>(registryStringKey = "phone_type")

    val simState = registerField<String?>(registryStringKey = "sim_state")

    val networkName = registerField<String?>(registryStringKey = "network_name")

    val groupIdentifierLevel1 = registerField<String?>(registryStringKey = "group_identifier_level1")

    val mmsUserAgentProfile = registerField<String?>(registryStringKey = "mms_user_agent_profile")

    val mmsUserAgent = registerField<String?>(registryStringKey = "mms_user_agent")

    val networkCountryIso = registerField<String?>(registryStringKey = "network_country_iso")

    val phoneCount = registerField<Int?>(registryStringKey = "phone_count")

    val hasIccCard = registerField<Boolean?>(registryStringKey = "has_icc_card")

    val hearingAidCompatible = registerField<Boolean?>(registryStringKey = "hearing_aid_compatible")

    val isNetworkRoaming = registerField<Boolean?>(registryStringKey = "is_network_roaming")

    val isSmsCapable = registerField<Boolean?>(registryStringKey = "is_sms_capable")

    val isTtyModeSupported = registerField<Boolean?>(registryStringKey = "is_tty_mode_supported")

    val isVoiceCapable = registerField<Boolean?>(registryStringKey = "is_voice_capable")

    val isWorldPhone = registerField<Boolean?>(registryStringKey = "is_world_phone")

    /**
     * This nested object is initialized only when first accessed, so its identifiers join the
     * registry at that point, not when the outer object loads. Until some code touches
     * IdentifierFields, getFieldRegistry() does not contain these entries.
     */
    object IdentifierFields {

        val afaToken = registerField<String?>(registryStringKey = "id_afa_token")

        val advertisingId = registerField<String?>(registryStringKey = "id_advertising")

        val androidId = registerField<String?>(registryStringKey = "id_android_id")

        val anomalyId = registerField<String>(registryStringKey = "id_anomaly")

        val drmId = registerField<String?>(registryStringKey = "id_drm")

        val gsfId = registerField<String?>(registryStringKey = "id_gsf")

        val resilientId = registerField<String>(registryStringKey = "id_resilient")

        val gdis = registerField<String?>(registryStringKey = "id_gdis")

        val appIdHash = registerField<String>(registryStringKey = "id_app_hash")
    }

    /**
     * Same lazy rule as IdentifierFields: these log identifiers are added only on first access to
     * LogFields. Their position in the list therefore depends on which nested object is touched
     * first.
     */
    object LogFields {

        // -------- Device Logs -------- //

        val accelerometerLogs = registerField<JsonArray>(registryStringKey = "accelerometer_logs")
        val appActivityHistoryLogs = registerField<JsonArray>(registryStringKey = "app_activity_history_logs")
        val augmentedDeviceInfoLogs = registerField<JsonArray>(registryStringKey = "augmented_device_info_logs")
        val batteryInfoLogs = registerField<JsonArray>(registryStringKey = "battery_info_logs")
        val bluetoothInfoLogs = registerField<JsonArray>(registryStringKey = "bluetooth_info_logs")
        val cameraInfoLogs = registerField<JsonArray>(registryStringKey = "camera_info_logs")
        val deviceAccessLogs = registerField<JsonArray>(registryStringKey = "device_access_logs")
        val deviceInfoLogs = registerField<JsonArray>(registryStringKey = "device_info_logs")
        val gpsLocationLogs = registerField<JsonArray>(registryStringKey = "gps_location_logs")
        val pollingGpsLocationLogs = registerField<JsonArray>(registryStringKey = "polling_gps_location_logs")
        val grantedPermissionsLogs = registerField<JsonArray>(registryStringKey = "granted_permissions_logs")
        val malwareInfoLogs = registerField<JsonArray>(registryStringKey = "malware_info_logs")
        val netDataUsageLogs = registerField<JsonArray>(registryStringKey = "net_data_usage_logs")
        val powerManagerLogs = registerField<JsonArray>(registryStringKey = "power_manager_logs")
        val rootCheckLogs = registerField<JsonArray>(registryStringKey = "root_check_logs")
        val rootDeepCheckLogs = registerField<JsonArray>(registryStringKey = "root_deep_check_logs")
        val screenLogs = registerField<JsonArray>(registryStringKey = "screen_logs")
        val spoofHistoryLogs = registerField<JsonArray>(registryStringKey = "spoof_history_logs")
        val systemSettingsLogs = registerField<JsonArray>(registryStringKey = "system_settings_logs")
        val telephonyInfoLogs = registerField<JsonArray>(registryStringKey = "telephony_info_logs")
        val wifiConnectionLogs = registerField<JsonArray>(registryStringKey = "wifi_connection_logs")
        val wifiNeighborLogs = registerField<JsonArray>(registryStringKey = "wifi_neighbor_logs")
    }

    @JvmStatic
    fun getFieldRegistry(): MutableList<DataIdentifier<*>> {
        // This returns the registry list itself, so anything a caller adds or removes changes the
        // registry for everyone.
        return fieldRegistry
    }

    // Creates a data identifier for the value type T and adds it to the field registry
    private inline fun <reified T> registerField(registryStringKey: String): DataIdentifier<T> {
        // typeOf needs a reified T, which is why this function is inline. The resulting KType
        // keeps generic arguments and nullability, so List<DisplayInfo> and List<String> are
        // recorded as different types.
        val dataIdentifier = DataIdentifier<T>(
            registryStringKey = registryStringKey,
            valueDataType = typeOf<T>()
        )
        // Keys are not checked for uniqueness. Registering the same registryStringKey twice adds a
        // second entry to the list.
        getFieldRegistry().add(dataIdentifier)
        return dataIdentifier
    }
}
