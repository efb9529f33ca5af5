/*
 * Reports whether each permission in a fixed list of Android permissions is granted to this app,
 * together with the OS API level, as the grantedPermissionsLogs field. build walks the permissions
 * list and asks DisclosureUtils.isPermissionGranted about each entry. The answers are nested
 * inside one JSON object.
 */
package app.di5

import android.Manifest
import android.content.Context
import android.os.Build
import app.crypto.DisclosureUtils
import app.crypto.IdResolver
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class PermissionCollector(appContext: Context) : IdResolver<JsonArray>(
    DeviceFieldRegistry.LogFields.grantedPermissionsLogs
) {
    val context: Context = appContext

    /**
     * The list mixes permissions that exist only on some API levels with one Google services
     * permission given as a string. Each entry is checked as written, whatever the running level.
     */
    val permissions = mutableListOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.INTERNET,
        Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.GET_PACKAGE_SIZE,
        Manifest.permission.GET_TASKS,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_SMS,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.QUERY_ALL_PACKAGES,
        "com.google.android.providers.gsf.permission.READ_GSERVICES"
    ).apply {
        // This permission is appended after the list is built, so it is the last entry in the
        // output.
        add(Manifest.permission.USE_FINGERPRINT)
    }


    /**
     * The output is always a one-element array of the form {os_api_level,
     * permissions_list:[{permission, is_granted}, ...]}, with permissions in list order.
     */
    override suspend fun build(): JsonArray {
        val jsonArray = buildJsonArray {
            addJsonObject {
                put("os_api_level", Build.VERSION.SDK_INT)

                putJsonArray("permissions_list") {
                    permissions.forEach {
                        addJsonObject {
                            put("permission", it)
                            put("is_granted",
                                DisclosureUtils.isPermissionGranted(context, it)
                            )
                        }
                    }
                }
            }
        }

        return jsonArray
    }
}
