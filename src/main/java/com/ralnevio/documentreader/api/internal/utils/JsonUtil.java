package com.ralnevio.documentreader.api.internal.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the JSON exchanged with the core. The opt methods give null for a key that is
 * missing or holds another type, so an unset parameter stays unset; the put methods never throw
 * and leave a null value out.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static Boolean optBoolean(JSONObject json, String key) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public static Integer optInteger(JSONObject json, String key) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    public static Double optDouble(JSONObject json, String key) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    public static String optString(JSONObject json, String key) {
        Object value = json == null ? null : json.opt(key);
        return value instanceof String ? (String) value : null;
    }

    public static int[] optIntArray(JSONObject json, String key) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        int[] result = new int[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optInt(i);
        }
        return result;
    }

    public static String[] optStringArray(JSONObject json, String key) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    public static void safePutKeyValue(JSONObject json, String key, String value) {
        safePutObjectValue(json, key, value);
    }

    public static void safePutBooleanValue(JSONObject json, String key, boolean value) {
        safePutObjectValue(json, key, value);
    }

    public static void safePutIntegerArrayValue(JSONObject json, String key, int[] values) {
        if (values == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (int value : values) {
            array.put(value);
        }
        safePutObjectValue(json, key, array);
    }

    public static void safePutLongArrayValue(JSONObject json, String key, long[] values) {
        if (values == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (long value : values) {
            array.put(value);
        }
        safePutObjectValue(json, key, array);
    }

    public static void safePutObjectArrayValue(JSONObject json, String key, Object[] values) {
        if (values == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value);
        }
        safePutObjectValue(json, key, array);
    }

    public static void safePutObjectValue(JSONObject json, String key, Object value) {
        if (json == null || key == null || value == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
