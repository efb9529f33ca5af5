package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

/**
 * The class provides information about crop document Rectangle (Liveness Detector)
 */
public class DocLivenessRect {

    /**
     * <p>The method is used to generate a DocLivenessRect object from a JSON-formatted string.
     *
     * <p>It may be used to restore a DocLivenessRect instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a DocLivenessRect instance,
     *                as returned by the {@link #toJson()} method.
     * @return        A new DocLivenessRect object or {@code null} if the string cannot be processed.
     */
    public static DocLivenessRect fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return DocLivenessRect.fromJson(new JSONObject(json));
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    /**
     * <p>The method is used to generate a DocLivenessRect object from a JSONObject.</p>
     *
     * @param  json   The JSONObject with serialized data of DocLivenessRect,
     *                usually it is response from Native method.
     * @return        The new DocLivenessRect instance or {@code null} if the object cannot be processed.
     */
    public static DocLivenessRect fromJson (JSONObject json) {
        // Null input gives null; any failure below is logged and also gives null.
        if (json == null) return null;
        try {
            DocLivenessRect rect = new DocLivenessRect();
            // optDouble yields NaN for a missing or non-numeric key, and the float cast keeps NaN.
            rect.x = (float) json.optDouble("x");
            rect.y = (float) json.optDouble("y");
            rect.width = (float) json.optDouble("width");
            rect.height = (float) json.optDouble("height");

            return rect;
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    public float x;
    public float y;
    public float width;
    public float height;


    public String toJson() {

        // org.json rejects NaN and infinite numbers, so a rect parsed from incomplete JSON makes
        // this method log and return null instead of a string.
        try {
            JSONObject json = new JSONObject();
            json.put("x", x);
            json.put("y", y);
            json.put("height", height);
            json.put("width", width);

            return json.toString();
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }
}
