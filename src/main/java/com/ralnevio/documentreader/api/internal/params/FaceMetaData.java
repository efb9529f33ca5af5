package com.ralnevio.documentreader.api.internal.params;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 * A face found in a frame: its box and the rotation it was found at, for the core's portrait
 * checks.
 */
public class FaceMetaData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int rotation;

    public FaceMetaData(int left, int top, int right, int bottom, int rotation) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rotation = rotation;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        JsonUtil.safePutObjectValue(json, "left", left);
        JsonUtil.safePutObjectValue(json, "top", top);
        JsonUtil.safePutObjectValue(json, "right", right);
        JsonUtil.safePutObjectValue(json, "bottom", bottom);
        JsonUtil.safePutObjectValue(json, "rotation", rotation);
        return json;
    }
}
