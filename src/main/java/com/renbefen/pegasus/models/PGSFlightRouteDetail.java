/*
 * Reads a route detail from JSON that holds only the connection port code.
 */
package com.renbefen.pegasus.models;

import org.json.JSONObject;

public final class PGSFlightRouteDetail {

    private String connectionPortCode;

    public static PGSFlightRouteDetail fetch(JSONObject jsonObject) {
        PGSFlightRouteDetail instance = new PGSFlightRouteDetail();
        // Unlike getString, optString does not throw for a missing key, so this fetch declares no
        // JSONException.
        instance.connectionPortCode = jsonObject.optString("connection_port");
        return instance;
    }

    public String getConnectionPortCode() {
        return connectionPortCode;
    }
}
