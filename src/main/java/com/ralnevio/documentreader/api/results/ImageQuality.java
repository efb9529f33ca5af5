/*
 * Holds one image-quality check: a feature type, a result code, a type and the rectangles it
 * concerns. fromJson reads the rectangles from the List array nested inside the areas object.
 * toJson writes only the three integers, so the rectangles are lost on a round trip through toJson
 * and fromJson.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageQuality {

    public int featureType;
    public int result;
    public int type;
    public List<DocReaderFieldRect> boundRects = new ArrayList<>();

    /**
     * Returns null for null, empty or unparseable text; parse errors are logged at debug level.
     */
    public static ImageQuality fromJson(String jsonString) {
        ImageQuality result = null;
        try {
            if (jsonString == null || jsonString.isEmpty()) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(jsonString);
            result = fromJson(jsonObject);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }

        return result;
    }

    public static ImageQuality fromJson(JSONObject jsonObject) {
        ImageQuality result = null;
        if (jsonObject != null) {
            result = new ImageQuality();
            result.featureType = jsonObject.optInt("featureType");
            result.result = jsonObject.optInt("result");
            result.type = jsonObject.optInt("type");

            // For {"areas":{"List":[{...}, 5]}} the number 5 is skipped because optJSONObject
            // returns null for it, and rectangles that DocReaderFieldRect.fromJson rejects with
            // null are dropped too.
            JSONObject fieldRectList = jsonObject.optJSONObject("areas");
            if (fieldRectList != null) {
                JSONArray fieldRectJsonArray = fieldRectList.optJSONArray("List");
                if (fieldRectJsonArray != null) {
                    for (int i = 0; i < fieldRectJsonArray.length(); i++) {
                        JSONObject fieldRectJsonObject = fieldRectJsonArray.optJSONObject(i);
                        if (fieldRectJsonObject != null) {
                            DocReaderFieldRect fieldBound = DocReaderFieldRect.fromJson(fieldRectJsonObject);
                            if (fieldBound != null) {
                                result.boundRects.add(fieldBound);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * The local result shadows the field, hence this.result; null is returned if building the
     * object throws.
     */
    public String toJson() {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("featureType", featureType);
            jsonObject.put("result", this.result);
            jsonObject.put("type", type);
            result = jsonObject.toString();
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }

        return result;
    }
}
