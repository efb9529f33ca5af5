package com.valranix.appconnect.sdk.core.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the user's geolocation as the app sets it; it is sent with each event.
 */
public final class GeolocationHandler {

    public static final String CONTINENT = "continent";
    public static final String COUNTRY = "country";
    public static final String REGION = "region";
    public static final String CITY = "city";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    private final Map<String, Object> geolocation = new HashMap<>();

    public synchronized void set(final String key, final Object value) {
        if (value == null) {
            geolocation.remove(key);
        } else {
            geolocation.put(key, value);
        }
    }

    public synchronized void setCoordinates(final double latitude, final double longitude) {
        geolocation.put(LATITUDE, latitude);
        geolocation.put(LONGITUDE, longitude);
    }

    public synchronized void clear(final String key) {
        geolocation.remove(key);
    }

    public synchronized void clearCoordinates() {
        geolocation.remove(LATITUDE);
        geolocation.remove(LONGITUDE);
    }

    /**
     * @return a copy of the values set
     */
    public synchronized Map<String, Object> getGeolocation() {
        return new HashMap<>(geolocation);
    }
}
