package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 *  Class for storing coordinates.
 */
public class Coordinate {

    /**
     * <p>The method is used to generate a Coordinate object from a JSON-formatted string.
     *
     * <p>It may be used to restore a Coordinate instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a Coordinate instance,
     *                as returned by the {@link #toJson()} method.
     * @return        The new Coordinate instance or {@code null} if the string cannot be processed.
     */
    public static Coordinate fromJson (String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    /**
     * <p>The method is used to generate a Coordinate object from a JSONObject.</p>
     *
     * @param  json   The JSONObject with serialized data of Coordinate,
     *                usually it is response from Native method.
     * @return        The new Coordinate instance or {@code null} if the object is {@code null}.
     */
    public static Coordinate fromJson (JSONObject json) {
        if (json == null) return null;

        Coordinate coordinate = new Coordinate();

        // A missing or non-numeric x or y becomes 0, the same as the no-argument constructor.
        coordinate.x = json.optInt("x");
        coordinate.y = json.optInt("y");

        return coordinate;
    }

    public Coordinate() {
        this.x = 0;
        this.y = 0;
    }

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The fields are public and mutable. They are written under the lowercase keys "x" and "y",
     * which match fromJson.
     */
    public int x, y;

    public String toJson() {
        JSONObject obj = toJsonObject();
        return obj != null ? obj.toString() : null;
    }

    public JSONObject toJsonObject() {
        JSONObject obj = new JSONObject();
        JsonUtil.safePutObjectValue(obj, "x", x);
        JsonUtil.safePutObjectValue(obj, "y", y);

        return obj;
    }
}
