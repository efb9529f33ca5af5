package com.ralnoro.mkt.mobile.sdk.domain;

import com.google.android.gms.location.Geofence;

import java.util.List;

/**
 * A circular region sent by the server, with the beacons that may be found inside it.
 */
public class SimpleGeofence {

    private String id;
    private double latitude;
    private double longitude;
    private float radius;
    private List<SimpleBeacon> beacons;

    public SimpleGeofence() {
    }

    public SimpleGeofence(String id, double latitude, double longitude, float radius) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public List<SimpleBeacon> getBeacons() {
        return beacons;
    }

    public void setBeacons(List<SimpleBeacon> beacons) {
        this.beacons = beacons;
    }

    /** The region as a Play services geofence reporting entry and exit. */
    public Geofence toGeofence() {
        return new Geofence.Builder()
                .setRequestId(id)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }
}
