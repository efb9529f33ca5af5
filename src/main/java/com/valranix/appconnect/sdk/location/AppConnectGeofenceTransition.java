package com.valranix.appconnect.sdk.location;

/**
 * A geofence transition the device made: "ON_ENTER" or "ON_EXIT", and the ids of the geofences.
 */
public final class AppConnectGeofenceTransition {

    private final String transitionType;
    private final String[] geofenceIds;

    public AppConnectGeofenceTransition(final String transitionType, final String[] geofenceIds) {
        this.transitionType = transitionType;
        this.geofenceIds = geofenceIds;
    }

    public String getTransitionType() {
        return transitionType;
    }

    public String[] getGeofenceIds() {
        return geofenceIds;
    }
}
