/*
 * Holds the image quality check parameters and converts them to and from JSON through JsonUtil.
 * fromJson reads one key per field and toJsonObject writes the same keys back, with screenCapture
 * stored under the key "moireCheck". The check types in expectedPass are kept as int codes in
 * memory and as string names in JSON, using eImageQualityCheckType for the mapping in both
 * directions. Nested glare parameters are handled by GlaresCheckParams in the same way.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.enums.eImageQualityCheckType;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageQA {

    /**
     * DPI threshold
     */
    public Integer dpiThreshold;

    /**
     * Angle threshold.
     */
    public Integer angleThreshold;

    /**
     * Focus check
     */
    public Boolean focusCheck;

    /**
     * Document position indent
     */
    public Integer documentPositionIndent;

    /**
     * Brightness threshold
     */
    public Double brightnessThreshold;

    /**
     * Written and read under the key "glaresCheck"; the limits that go with it are held in
     * glaresCheckParams.
     */
    public Boolean glaresCheck;

    /**
     * Monochrome check
     */
    public Boolean colornessCheck;

    /**
     * Document screen capturing check mode (moire capturing from screen)
     */
    public Boolean screenCapture;

    public GlaresCheckParams glaresCheckParams;

    /**
     * Array of check types, serialized as their string names
     */
    public int[] expectedPass;

    /**
     * Maps names to codes and drops any name that fromValue does not recognise. For example, an
     * input of two names with one unknown gives a one-element array. A null input gives null, so
     * an absent key leaves expectedPass null.
     */
    private static int[] convertExpectedPass(String[] values) {
        if(values != null) {
            List<Integer> types = new ArrayList<>();
            for (String value : values) {
                Integer type = eImageQualityCheckType.fromValue(value);
                if(type != null)
                    types.add(type);
            }
            int size = types.size();
            int[] result = new int[size];
            for (int i = 0; i < size; i++)
                result[i] = types.get(i);

            return result;
        }

        return null;
    }

    /**
     * Reverse mapping; codes without a name are dropped. A null input gives an empty array rather
     * than null, so toJsonObject always passes an array for "expectedPass".
     */
    private static String[] convertExpectedPass(int[] values) {
        if(values != null) {
            List<String> types = new ArrayList<>();
            for (int value : values) {
                String type = eImageQualityCheckType.valueOf(value);
                if(type != null)
                    types.add(type);
            }
            return  types.toArray(new String[0]);
        }

        return new String[0];
    }

    /**
     * A null object returns at once and leaves every field as it was. Otherwise every field is
     * reassigned from its key.
     */
    public void fromJson(JSONObject object) {
        if(object == null)
            return;

        dpiThreshold = JsonUtil.optInteger(object, "dpiThreshold");
        angleThreshold = JsonUtil.optInteger(object, "angleThreshold");
        focusCheck = JsonUtil.optBoolean(object, "focusCheck");
        glaresCheck = JsonUtil.optBoolean(object, "glaresCheck");
        colornessCheck = JsonUtil.optBoolean(object, "colornessCheck");
        screenCapture = JsonUtil.optBoolean(object, "moireCheck");
        documentPositionIndent = JsonUtil.optInteger(object, "documentPositionIndent");
        brightnessThreshold = JsonUtil.optDouble(object, "brightnessThreshold");
        expectedPass = convertExpectedPass(JsonUtil.optStringArray(object, "expectedPass"));
        // A fresh instance is always created, even when the key is absent. optJSONObject then
        // returns null, so the nested fromJson returns early and both of its values stay null.
        glaresCheckParams = new GlaresCheckParams();
        glaresCheckParams.fromJson(object.optJSONObject("glaresCheckParams"));
    }

    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        JsonUtil.safePutObjectValue(object, "dpiThreshold", dpiThreshold);
        JsonUtil.safePutObjectValue(object, "angleThreshold", angleThreshold);
        JsonUtil.safePutObjectValue(object, "focusCheck", focusCheck);
        JsonUtil.safePutObjectValue(object, "glaresCheck", glaresCheck);
        JsonUtil.safePutObjectValue(object, "colornessCheck", colornessCheck);
        JsonUtil.safePutObjectValue(object, "moireCheck", screenCapture);
        JsonUtil.safePutObjectValue(object, "documentPositionIndent", documentPositionIndent);
        JsonUtil.safePutObjectValue(object, "brightnessThreshold", brightnessThreshold);
        JsonUtil.safePutObjectArrayValue(object, "expectedPass", convertExpectedPass(expectedPass));
        // Only this field is checked for null before writing; the others are handed to
        // safePutObjectValue directly.
        if(glaresCheckParams != null)
            JsonUtil.safePutObjectValue(object, "glaresCheckParams", glaresCheckParams.toJsonObject());

        return object;
    }

    /**
     * Pair of Double values for the glare check, read from and written to the keys that share
     * their names.
     */
    public static class GlaresCheckParams {

        public Double imgMarginPart;

        public Double maxGlaringPart;

        public void fromJson(JSONObject object) {
            if(object == null)
                return;

            imgMarginPart = JsonUtil.optDouble(object, "imgMarginPart");
            maxGlaringPart = JsonUtil.optDouble(object, "maxGlaringPart");
        }

        public JSONObject toJsonObject() {
            JSONObject object = new JSONObject();
            JsonUtil.safePutObjectValue(object, "imgMarginPart", imgMarginPart);
            JsonUtil.safePutObjectValue(object, "maxGlaringPart", maxGlaringPart);

            return object;
        }
    }
}
