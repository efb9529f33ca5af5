package com.ralnoro.mkt.mobile.sdk.tasks;

import android.content.Context;
import android.location.Location;

import com.ralnoro.mkt.mobile.sdk.domain.GeofenceContainer;
import com.ralnoro.mkt.mobile.sdk.loc.GeofenceManager;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

/**
 * Fetches the geofences around a location and registers them in place of the current ones.
 */
public class LoadGeofencesTask extends BaseSASCollectorTask {

    private static final String TAG = LoadGeofencesTask.class.getSimpleName();

    private final Context context;
    private final Location location;

    public LoadGeofencesTask(Context context, Location location) {
        this.context = context;
        this.location = location;
    }

    @Override
    public void run() {
        try {
            GeofenceContainer fences = MidtierServicesFactory.newMidtierServices()
                    .getGeofences(location.getLatitude(), location.getLongitude());
            if (fences != null) {
                new GeofenceManager().registerGeofences(context, fences);
            }
        } catch (Exception e) {
            SLog.e(TAG, "Error loading geofences: " + e.getMessage());
        }
    }
}
