package com.valranix.appconnect.sdk.mobileservices.protocol;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.valranix.appconnect.sdk.location.AppConnectGeofenceTransition;
import com.valranix.appconnect.sdk.location.AppConnectLocationRequest;
import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/**
 * The location and geofencing services of a mobile service provider. Location changes and
 * geofence transitions arrive as broadcasts to the given pending intents.
 */
public interface LocationExtension {

    void requestLocationUpdates(AppConnectLocationRequest locationRequest, PendingIntent pendingIntent);

    void removeLocationUpdates(PendingIntent pendingIntent);

    void addGeofences(List<AppConnectGeofence> geofences, PendingIntent pendingIntent,
                      Callback<Void> successListener, Callback<Exception> failureListener);

    void removeGeofences(PendingIntent pendingIntent, Callback<Void> successListener,
                         Callback<Exception> failureListener);

    int getLocationUpdatePriority();

    /**
     * @return the transition the broadcast carries, or null
     */
    AppConnectGeofenceTransition onGeofenceTransitionBroadcastReceived(Intent intent);

    /**
     * @return the location the broadcast carries, or null
     */
    Location onLocationChangeBroadcastReceived(Intent intent);
}
