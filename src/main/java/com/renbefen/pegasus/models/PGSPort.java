package com.renbefen.pegasus.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a port.
 */
public final class PGSPort {
    private String code;
    private PGSFlightRouteDetail flightRouteDetail;
    private List<PGSName> nameList;

    /**
     * Fetches a new instance of this class assembled from the given JSON Object.
     *
     * @param jsonObject The object which will be used to assemble this object.
     * @return A new instance of this class.
     * @throws JSONException
     */
    public static PGSPort fetch(JSONObject jsonObject) throws JSONException {
        PGSPort port = new PGSPort();
        port.code = jsonObject.getString("code");

        JSONArray names = jsonObject.getJSONArray("names");
        // Sized to the array length, so an empty "names" array gives an empty list, not null.
        port.nameList = new ArrayList<>(names.length());
        for (int i = 0; i < names.length(); i++) {
            port.nameList.add(PGSName.fetch(names.getJSONObject(i)));
        }

        JSONObject jsonRouteDetail = jsonObject.optJSONObject("route_detail");
        // Without a route detail, flightRouteDetail stays null. Callers must check before use.
        if (jsonRouteDetail != null) {
            port.flightRouteDetail = PGSFlightRouteDetail.fetch(jsonRouteDetail);
        }
        return port;
    }

    public String getCode() {
        return code;
    }

    public PGSFlightRouteDetail getFlightRouteDetail() {
        return flightRouteDetail;
    }

    public List<PGSName> getNameList() {
        return nameList;
    }

    @Override
    public String toString() {
        return "PGSPort{" +
                "flightRouteDetail=" + flightRouteDetail +
                ", nameList=" + nameList +
                ", code='" + code + '\'' +
                '}';
    }
}
