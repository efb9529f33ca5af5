package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

/**
 * The BytesData class is designed for storing additional data from RFID chip.
 */
public class BytesData {

    private String data;
    private int    length;
    private long   status;
    private int    type;

    /**
     * <p>The method is used to generate a BytesData object from a JSON-formatted string.
     *
     * <p>It may be used to restore a BytesData instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a BytesData instance,
     *                as returned by the {@link #toJson()} method.
     * @return        The new BytesData instance or {@code null} if the string cannot be processed.
     */
    public static BytesData fromJson (String json) {
        // Null or empty input yields null without logging; malformed JSON is logged and also
        // yields null.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return BytesData.fromJson(new JSONObject(json));
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    /**
     * <p>The method is used to generate a BytesData object from a JSONObject.</p>
     *
     * @param  json   The JSONObject with serialized data of BytesData,
     *                usually it is response from Native method.
     * @return        The new BytesData instance or {@code null} if the object is {@code null}.
     */
    public static BytesData fromJson (JSONObject json) {
        if (json == null) return null;
        // Missing keys keep the defaults: an empty string for Data and zero for the numbers.
        // Status is read as a long, so values beyond the int range survive.
        BytesData data = new BytesData();
        data.data   = json.optString("Data");
        data.length = json.optInt("Length");
        data.status = json.optLong("Status");
        data.type   = json.optInt("Type");
        return data;
    }

    //---------------------------------------------------------------------------------------------------//

    /**
     * Returns the data from RFID chip
     * in the format specified by the {@link #getType()} method.
     *
     * @return    The data as retrieved from RFID chip.
     */
    public String getData()   { return data;   }

    /**
     * Returns the length of a get operation.
     * @return   The length of a get operation.
     */
    public int    getLength() { return length; }

    /**
     * Returns the status of a get operation.
     * @return   Status of a get operation.
     */
    public long   getStatus() { return status;}

    /**
     * Returns the type of the data taken from session.
     * @return   Type of the data taken from session.
     */
    public int    getType()   { return type;   }

    /**
     * The method is used to dump the content of a BytesData object into a JSON-formatted string.
     *
     * @return  String with the content of the BytesData object.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            // Putting a null value removes the key in org.json, so a null data comes back from
            // fromJson as an empty string.
            obj.put("Data",   data);
            obj.put("Length", length);
            obj.put("Status", status);
            obj.put("Type",   type);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }

        return obj.toString();
    }
}
