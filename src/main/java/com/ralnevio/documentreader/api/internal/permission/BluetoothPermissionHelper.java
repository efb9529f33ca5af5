package com.ralnevio.documentreader.api.internal.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the permission a Bluetooth reader needs (request code 198). Once the user has refused
 * it for good, asking again opens the app's settings instead, since the system would not show
 * the request.
 */
public class BluetoothPermissionHelper {
    static final int REQUEST_CODE = 198;
    private static final String PREFS = "RegulaBluetoothPermissions";

    private BluetoothPermissionHelper() {
    }

    public static void requestPermission(Activity activity, String permission) {
        if (isRefusedForGood(activity, permission)) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    /**
     * Records, after a refusal, whether the system still shows the request: when it doesn't, the
     * refusal is for good.
     */
    public static void setShouldShowStatus(Activity activity, String permission) {
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        prefs(activity).edit().putBoolean(permission, shouldShow).apply();
    }

    private static boolean isRefusedForGood(Activity activity, String permission) {
        return !prefs(activity).getBoolean(permission, true)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
