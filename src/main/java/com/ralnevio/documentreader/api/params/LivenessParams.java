package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

/**
 * Holds four optional liveness check flags and converts them to and from JSON. All flags start
 * null, whether made by defaultParams() or by fromJson before the keys are read.
 */
public class LivenessParams {

    public Boolean checkOVI;
    public Boolean checkMLI;
    public Boolean checkHolo;
    public Boolean checkED;

    private LivenessParams() {

    }

    public static LivenessParams defaultParams() {
        return new LivenessParams();
    }

    /**
     * Returns null for a null object instead of an instance with unset flags.
     */
    public static LivenessParams fromJson(JSONObject object) {
        if(object == null)
            return null;

        LivenessParams params = new LivenessParams();
        params.checkOVI = JsonUtil.optBoolean(object, "checkOVI");
        params.checkMLI = JsonUtil.optBoolean(object, "checkMLI");
        params.checkHolo = JsonUtil.optBoolean(object, "checkHolo");
        params.checkED = JsonUtil.optBoolean(object, "checkED");

        return params;
    }

    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        JsonUtil.safePutObjectValue(object,"checkOVI", checkOVI);
        JsonUtil.safePutObjectValue(object, "checkMLI", checkMLI);
        JsonUtil.safePutObjectValue(object, "checkHolo", checkHolo);
        JsonUtil.safePutObjectValue(object, "checkED", checkED);

        // Returns null instead of an empty object when nothing was put into it.
        return object.length() > 0 ? object : null;
    }
}
