/*
 * Builds one route from JSON: a departure port and the ports reachable from it, each parsed by
 * PGSPort.fetch. Instances are made only through fetch and are read through getters.
 */
package com.renbefen.pegasus.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PGSFlightRoute {

    private PGSPort departurePort;
    private List<PGSPort> arrivalPorts;

    public static PGSFlightRoute fetch(JSONObject jsonObject) throws JSONException {
        PGSFlightRoute instance = new PGSFlightRoute();
        // getJSONObject and getJSONArray throw JSONException when the key is missing or has the
        // wrong type, so fetch never returns a partly filled route.
        instance.departurePort = PGSPort.fetch(jsonObject.getJSONObject("departure_port"));
        JSONArray arrivalPorts = jsonObject.getJSONArray("arrival_ports");
        // The list is sized to the array length, and ports keep their JSON order.
        instance.arrivalPorts = new ArrayList<>(arrivalPorts.length());
        for (int i = 0; i < arrivalPorts.length(); i++)
            instance.arrivalPorts.add(PGSPort.fetch(arrivalPorts.getJSONObject(i)));
        return instance;
    }

    public PGSPort getDeparturePort() {
        return departurePort;
    }

    public List<PGSPort> getArrivalPorts() {
        return arrivalPorts;
    }

    @Override
    public String toString() {
        // Nested values are printed through PGSPort.toString and List.toString.
        return "PGSFlightRoute{" +
                "departurePort=" + departurePort +
                ", arrivalPorts=" + arrivalPorts +
                '}';
    }
}
