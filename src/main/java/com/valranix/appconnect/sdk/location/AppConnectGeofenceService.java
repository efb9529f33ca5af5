package com.valranix.appconnect.sdk.location;

/**
 * Retrofit service of the geofence backend.
 */
public interface AppConnectGeofenceService {
}
