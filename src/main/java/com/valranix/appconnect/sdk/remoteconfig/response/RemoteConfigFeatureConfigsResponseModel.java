package com.valranix.appconnect.sdk.remoteconfig.response;

import json.JsonFieldName;

import com.valranix.appconnect.sdk.network.NullSafe;

/**
 * Geofence tuning values read from keys prefixed with "and_geof". No constructor or setter assigns
 * these fields, so any getter may return null when the key was not filled in.
 */
@NullSafe
public class RemoteConfigFeatureConfigsResponseModel {

    @JsonFieldName(name = "and_geof_min_disp")
    private RemoteConfigIntegerItem geofenceMinDisplacement;

    @JsonFieldName(name = "and_geof_loc_req_int")
    private RemoteConfigIntegerItem geofenceLocationRequestInterval;

    @JsonFieldName(name = "and_geof_loc_req_fastest_int")
    private RemoteConfigIntegerItem geofenceLocationRequestFastestInterval;

    @JsonFieldName(name = "and_geof_loc_req_pri")
    private RemoteConfigIntegerItem geofenceLocationRequestPriority;

    public RemoteConfigIntegerItem getGeofenceLocationRequestFastestInterval() {
        return geofenceLocationRequestFastestInterval;
    }

    public RemoteConfigIntegerItem getGeofenceLocationRequestInterval() {
        return geofenceLocationRequestInterval;
    }

    public RemoteConfigIntegerItem getGeofenceLocationRequestPriority() {
        return geofenceLocationRequestPriority;
    }

    public RemoteConfigIntegerItem getGeofenceMinDisplacement() {
        return geofenceMinDisplacement;
    }
}
