/*
 * Holds a text and code pair read from a JSON object. fetch is the only shown way to fill it, and
 * the getters and toString read the two fields back.
 */
package com.renbefen.pegasus.models;

import org.json.JSONException;
import org.json.JSONObject;

public final class PGSName {

    private String text;
    private String code;

    /**
     * Throws JSONException when either key is absent, so a half-filled name is never returned to
     * the caller.
     */
    public static PGSName fetch(JSONObject object) throws JSONException {
        PGSName name = new PGSName();
        name.text = object.getString("text");
        name.code = object.getString("code");
        return name;
    }

    public final String getText() {
        return text;
    }

    public final String getCode() {
        return code;
    }

    @Override
    public final String toString() {
        return String.format("PGSName{text='%s', code='%s'}", text, code);
    }
}
