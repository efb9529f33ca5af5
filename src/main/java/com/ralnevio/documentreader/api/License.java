package com.ralnevio.documentreader.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the accepted licence allows: its expiry date, the countries it is limited to and whether
 * it covers RFID chip reading.
 */
public class License {
    private String expiryDate;
    private List<String> countryFilter;
    private boolean isRfidAvailable;

    public String getExpiryDate() {
        return expiryDate;
    }

    public List<String> getCountryFilter() {
        return countryFilter;
    }

    public boolean isRfidAvailable() {
        return isRfidAvailable;
    }

    public void fromJson(JSONObject json) {
        if (json == null)
            return;
        expiryDate = json.optString("expiryDate", null);
        JSONArray countries = json.optJSONArray("countryFilter");
        if (countries != null) {
            countryFilter = new ArrayList<>();
            for (int i = 0; i < countries.length(); i++) {
                countryFilter.add(countries.optString(i));
            }
        }
        isRfidAvailable = json.optBoolean("rfidAvailable", false);
    }
}
