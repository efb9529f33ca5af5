/*
 * Every method logs the same error and does no location work: update requests and removals only
 * log, geofence calls still report success, the priority is 0 and the broadcast handlers return
 * null. A caller waiting on a geofence callback is therefore released through the success listener
 * and never through the failure listener.
 */
package com.valranix.appconnect.sdk.internal;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.valranix.appconnect.sdk.location.AppConnectGeofenceTransition;
import com.valranix.appconnect.sdk.location.AppConnectLocationRequest;
import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.util.List;

/**
 * Implementation of {@link LocationExtension} that only reports the extension as unavailable.
 */
public final class UnavailableLocationExtension implements LocationExtension {

    public final ConnectTaggedLog logger;

    public UnavailableLocationExtension(final ConnectTaggedLog logger) {
        this.logger = logger;
    }

    @Override
    public void requestLocationUpdates(AppConnectLocationRequest locationRequest, PendingIntent pendingIntent) {
        logger.error("Location extension not available");
    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) {
        logger.error("Location extension not available");
    }

    @Override
    public void addGeofences(List geofences, PendingIntent pendingIntent, Callback successListener, Callback failureListener) {
        logger.error("Location extension not available");
        // The success listener receives null so a caller waiting on it can finish; a null listener
        // is skipped, and the failure listener is never called.
        if (successListener != null) {
            successListener.onComplete(null);
        }
    }

    @Override
    public void removeGeofences(PendingIntent pendingIntent, Callback successListener, Callback failureListener) {
        logger.error("Location extension not available");
        // Same as addGeofences: success is reported with null and the failure listener is never
        // called.
        if (successListener != null) {
            successListener.onComplete(null);
        }
    }

    @Override
    public int getLocationUpdatePriority() {
        logger.error("Location extension not available");
        // 0 is returned as the priority, and the logged error is the only sign that no extension
        // is present.
        return 0;
    }

    @Override
    public AppConnectGeofenceTransition onGeofenceTransitionBroadcastReceived(Intent intent) {
        logger.error("Location extension not available");
        // Null is returned for every intent, so callers must handle a missing transition.
        return null;
    }

    @Override
    public Location onLocationChangeBroadcastReceived(Intent intent) {
        logger.error("Location extension not available");
        // Null is returned whatever the intent holds, so no location is ever delivered.
        return null;
    }
}
