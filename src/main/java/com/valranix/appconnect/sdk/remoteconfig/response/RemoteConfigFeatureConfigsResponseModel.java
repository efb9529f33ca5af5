/*
 * Integer settings from the "feature_configs" section, each a RemoteConfigIntegerItem read from a
 * key prefixed "and_geof_". The fields are non-final, and no constructor or setter assigns them.
 * Each one stays null unless the JSON adapter fills it from the matching key.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

@NullSafe
public class RemoteConfigFeatureConfigsResponseModel {

    @Json(name = "and_geof_min_disp")
    private RemoteConfigIntegerItem geofenceMinDisplacement;

    @Json(name = "and_geof_loc_req_int")
    private RemoteConfigIntegerItem geofenceLocationRequestInterval;

    @Json(name = "and_geof_loc_req_fastest_int")
    private RemoteConfigIntegerItem geofenceLocationRequestFastestInterval;

    /**
     * Only the item wrapper is held here, and the class applies no range check to the integer.
     */
    @Json(name = "and_geof_loc_req_pri")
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
