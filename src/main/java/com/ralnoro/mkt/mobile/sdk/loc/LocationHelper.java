package com.ralnoro.mkt.mobile.sdk.loc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.google.android.gms.location.LocationServices;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.tasks.LoadGeofencesTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

/**
 * Asks for the device's location when the app comes to the front (at most once every interval)
 * and loads the geofences around it.
 */
public class LocationHelper {

    private static final String TAG = LocationHelper.class.getSimpleName();
    private static final long MIN_INTERVAL_MILLIS = 15 * 60 * 1000L;

    private long lastRequest;

    public void requestLocationUpdate(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            SLog.d(TAG, "No location permission, location not requested.");
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastRequest != 0 && now - lastRequest < MIN_INTERVAL_MILLIS) {
            return;
        }
        lastRequest = now;
        final Context appContext = context.getApplicationContext();
        try {
            LocationServices.getFusedLocationProviderClient(appContext).getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            InternalSingleton.exec(new LoadGeofencesTask(appContext, location));
                        }
                    });
        } catch (SecurityException e) {
            SLog.w(TAG, "Location request refused: " + e.getMessage());
        }
    }

    /** Forgets the last request, so the next one is made at once. */
    public void resetState() {
        lastRequest = 0;
    }
}
