package com.ralnoro.mkt.mobile.sdk.domain;

/**
 * The regions near a location, as the server sends them. The "INDEX" region, when present, is
 * the area whose exit asks for the next set.
 */
public class GeofenceContainer {

    private SimpleGeofence[] regions;
    private SimpleGeofence index;

    public SimpleGeofence[] getRegions() {
        return regions;
    }

    public void setRegions(SimpleGeofence[] regions) {
        this.regions = regions;
    }

    public SimpleGeofence getIndex() {
        return index;
    }

    public void setIndex(SimpleGeofence index) {
        this.index = index;
    }
}
