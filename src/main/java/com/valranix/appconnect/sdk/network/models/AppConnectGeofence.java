/*
 * A circular geofence read from JSON or built in code, made of an id, an optional name, a centre
 * point and a radius. Every field except the name is marked required. After construction the
 * object is only read, and toString gives a dump for logging.
 */
package com.valranix.appconnect.sdk.network.models;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

@NullSafe
public final class AppConnectGeofence
{
    @Json(name = "geofenceId")
    @RequiredField
    private String geofenceId;

    @Json(name = "geofenceName")
    private String geofenceName;

    @Json(name = "latitude")
    @RequiredField
    private double latitude;

    @Json(name = "longitude")
    @RequiredField
    private double longitude;

    @Json(name = "radius")
    @RequiredField
    private float radius;

    /**
     * The parameters put longitude before latitude, unlike the field order, so new
     * AppConnectGeofence("g1", "Home", 13.4, 52.5, 100f) stores longitude 13.4 and latitude 52.5.
     */
    public AppConnectGeofence(final String geofenceId, final String geofenceName,
                              final double longitude, final double latitude, final float radius)
    {
        this.geofenceId = geofenceId;
        this.geofenceName = geofenceName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.radius = radius;
    }

    public String getGeofenceId()
    {
        return geofenceId;
    }

    public String getGeofenceName()
    {
        return geofenceName;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public float getRadius()
    {
        return radius;
    }

    /**
     * Ends with a newline, so several geofences joined into one string print one per line.
     */
    @Override
    public String toString()
    {
        return "AppConnectGeofence{" +
                "geofenceId='" + geofenceId + '\'' +
                ", geofenceName='" + geofenceName + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", radius=" + radius +
                '}' + "\n";
    }
}
