package com.ralnevio.documentreader.api.internal.permission;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

/**
 * The phone settings a Bluetooth reader needs: Bluetooth on and, before Android 12, location
 * services on for scanning.
 */
public class BluetoothSettingsHelper {
    private BluetoothSettingsHelper() {
    }

    private static BluetoothAdapter adapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isBluetoothSupported(Context context) {
        return context != null && adapter(context) != null;
    }

    public static boolean isBluetoothEnabled(Context context) {
        if (context == null)
            return false;
        BluetoothAdapter adapter = adapter(context);
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isLocationServiceEnabled(Context context) {
        if (context == null)
            return false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Bluetooth is on and, where scanning needs it, so is location. */
    public static boolean isBluetoothSettingsReady(Context context) {
        return isBluetoothEnabled(context)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || isLocationServiceEnabled(context));
    }

    public static void requestEnableBluetooth(Activity activity) {
        if (activity != null)
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    public static void requestEnableLocationService(Activity activity) {
        if (activity != null)
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
