/*
 * Gathers a snapshot of the device's Bluetooth adapter into a JSON array for the bluetoothInfoLogs
 * field. build looks up the adapter through BluetoothManager and, when one exists, writes a single
 * object holding the name, state, scan mode, enabled and discovering flags and bonded devices.
 * getStateName and getScanModeName turn the adapter's integer constants into readable labels. The
 * constructor hands the base class a DisclosureResolver with the Bluetooth permissions that match
 * the running API level.
 */
package app.di5

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import app.crypto.BooleanFormatter
import app.crypto.DisclosureStore
import app.crypto.IdResolver
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class BluetoothStateCollector(appContext: Context, disclosureService: DisclosureStore) : IdResolver<JsonArray>(
    DeviceFieldRegistry.LogFields.bluetoothInfoLogs,
    DisclosureResolver(
        appContext,
        disclosureService,

        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,

                )

        } else {
            listOf(
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH,
            )

        })
) {
    val context: Context = appContext
    override suspend fun build(): JsonArray {

        // This is null when the device has no BluetoothManager service or no adapter, which leads
        // to the empty array below.
        val bluetoothAdapter =
            ContextCompat.getSystemService(context, BluetoothManager::class.java)?.adapter

        val globalBluetoothStateData =  bluetoothAdapter?.let {
            buildJsonObject {
                put(  "name",    bluetoothAdapter.name     )
                put(  "state",   getStateName(bluetoothAdapter.state)    )
                put(  "scan_mode",   getScanModeName( bluetoothAdapter.scanMode)    )
                // Booleans are written through BooleanFormatter.boolToDigit, not as JSON booleans.
                put(  "is_enabled",  BooleanFormatter.boolToDigit(bluetoothAdapter.isEnabled)    )
                put(  "is_discovering",  BooleanFormatter.boolToDigit(bluetoothAdapter.isDiscovering)    )
                // This is the toString of the bonded-device set, so the field is one string rather
                // than a JSON array.
                put(  "paired_devices",  bluetoothAdapter.bondedDevices.toString()    )
            }
        }

        // The result holds either exactly one object or none.
        return globalBluetoothStateData?.let { JsonArray(listOf (it)) } ?: JsonArray(listOf ())


    }

    // Any code outside the eight listed constants maps to "OTHER" instead of failing.
    fun getStateName(state: Int): String {
        return when (state) {
            BluetoothAdapter.STATE_ON -> "ON"
            BluetoothAdapter.STATE_OFF -> "OFF"
            BluetoothAdapter.STATE_TURNING_ON -> "TURNING ON"
            BluetoothAdapter.STATE_TURNING_OFF -> "TURNING OFF"
            BluetoothAdapter.STATE_DISCONNECTED -> "DISCONNECTED"
            BluetoothAdapter.STATE_CONNECTED -> "CONNECTED"
            BluetoothAdapter.STATE_CONNECTING -> "CONNECTING"
            BluetoothAdapter.STATE_DISCONNECTING -> "DISCONNECTING"
            else -> "OTHER"
        }
    }



    // Scan modes other than the three listed also fall back to "OTHER".
    fun getScanModeName(scanMode: Int): String {
        return when (scanMode) {
            BluetoothAdapter.SCAN_MODE_NONE -> "NONE"
            BluetoothAdapter.SCAN_MODE_CONNECTABLE -> "CONNECTABLE"
            BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE -> "CONNECTABLE_DISCOVERABLE"
            else -> "OTHER"
        }
    }

}
