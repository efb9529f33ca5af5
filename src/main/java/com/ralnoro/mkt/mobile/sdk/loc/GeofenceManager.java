package com.ralnoro.mkt.mobile.sdk.loc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralnoro.mkt.mobile.sdk.JsonHandler;
import com.ralnoro.mkt.mobile.sdk.SASCollectorBroadcastReceiver;
import com.ralnoro.mkt.mobile.sdk.domain.GeofenceContainer;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleGeofence;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the geofences the server sent (and their beacons) and registers them with Play services,
 * whose transitions reach SASCollectorBroadcastReceiver.
 */
public class GeofenceManager {

    private static final String TAG = GeofenceManager.class.getSimpleName();
    private static final String PREFERENCES = "com.ralnoro.mkt.mobile.sdk.geofences";
    private static final String KEY_FENCES = "fences";

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Stores the fences and registers them, replacing the ones registered before. */
    public void registerGeofences(final Context context, final GeofenceContainer container) {
        preferences(context).edit().putString(KEY_FENCES, new JsonHandler().toJson(container)).apply();
        try {
            LocationServices.getGeofencingClient(context).removeGeofences(transitionIntent(context))
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            register(context, container);
                        }
                    });
        } catch (RuntimeException e) {
            SLog.w(TAG, "Unable to remove geofences: " + e.getMessage());
            register(context, container);
        }
    }

    /** Registers the stored fences again, as after a reboot. */
    public void restoreGeofences(Context context) {
        GeofenceContainer container = stored(context);
        if (container != null) {
            register(context, container);
        }
    }

    /** Unregisters the fences and forgets them. */
    public void clearGeofences(Context context) {
        preferences(context).edit().remove(KEY_FENCES).apply();
        try {
            LocationServices.getGeofencingClient(context).removeGeofences(transitionIntent(context));
        } catch (RuntimeException e) {
            SLog.w(TAG, "Unable to remove geofences: " + e.getMessage());
        }
    }

    /** The beacons registered with the stored fence of this id; empty when there are none. */
    public List<SimpleBeacon> getBeaconsForGeofence(Context context, String geofenceId) {
        GeofenceContainer container = stored(context);
        if (container != null && container.getRegions() != null) {
            for (SimpleGeofence fence : container.getRegions()) {
                if (geofenceId.equals(fence.getId()) && fence.getBeacons() != null) {
                    return fence.getBeacons();
                }
            }
        }
        return Collections.emptyList();
    }

    private GeofenceContainer stored(Context context) {
        String json = preferences(context).getString(KEY_FENCES, null);
        return json != null ? new JsonHandler().<GeofenceContainer>fromJson(json, GeofenceContainer.class) : null;
    }

    private void register(Context context, GeofenceContainer container) {
        List<Geofence> fences = new ArrayList<>();
        if (container.getIndex() != null) {
            fences.add(container.getIndex().toGeofence());
        }
        if (container.getRegions() != null) {
            for (SimpleGeofence fence : container.getRegions()) {
                fences.add(fence.toGeofence());
            }
        }
        if (fences.isEmpty()) {
            return;
        }
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(fences)
                .build();
        try {
            LocationServices.getGeofencingClient(context).addGeofences(request, transitionIntent(context));
            SLog.d(TAG, "Registered %d geofences", fences.size());
        } catch (SecurityException e) {
            SLog.w(TAG, "No location permission, geofences not registered.");
        } catch (RuntimeException e) {
            SLog.w(TAG, "Unable to register geofences: " + e.getMessage());
        }
    }

    private static PendingIntent transitionIntent(Context context) {
        Intent intent = new Intent(context, SASCollectorBroadcastReceiver.class)
                .setAction(SASCollectorBroadcastReceiver.ACTION_GEOFENCE_TRANSITION);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
