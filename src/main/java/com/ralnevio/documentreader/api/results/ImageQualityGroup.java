/*
 * Groups the image-quality checks for one page with a count, an overall result and the page index.
 * The string fromJson guards against null or empty text and delegates to the JSONObject overload,
 * which builds each List entry through ImageQuality.fromJson. toJson walks the list the other way,
 * turning each item into text with ImageQuality.toJson and parsing it back into an object before
 * adding it to the array.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageQualityGroup {
    /**
     * Read from Count on its own and never checked against the size of imageQualityList.
     */
    public int count;
    public int result;
    public int pageIndex;
    public List<ImageQuality> imageQualityList = new ArrayList<>();

    public static ImageQualityGroup fromJson(String jsonString) {
        ImageQualityGroup result = null;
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

    public static ImageQualityGroup fromJson(JSONObject jsonObject) {
        ImageQualityGroup result = null;
        if (jsonObject != null) {
            result = new ImageQualityGroup();
            // Count is capitalized while result and page_idx are not; a wrongly cased key silently
            // reads as 0.
            result.count = jsonObject.optInt("Count");
            result.result = jsonObject.optInt("result");
            result.pageIndex = jsonObject.optInt("page_idx");
            JSONArray imageQualityJsonArray = jsonObject.optJSONArray("List");
            if (imageQualityJsonArray != null) {
                for (int i = 0; i < imageQualityJsonArray.length(); i++) {
                    JSONObject imageQualityJsonObject = imageQualityJsonArray.optJSONObject(i);
                    if (imageQualityJsonObject != null) {
                        ImageQuality imageQuality = ImageQuality.fromJson(imageQualityJsonObject);
                        if (imageQuality != null) {
                            result.imageQualityList.add(imageQuality);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * The local result shadows the field, hence this.result; any exception is logged and null is
     * returned.
     */
    public String toJson() {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Count", count);
            jsonObject.put("result", this.result);
            jsonObject.put("page_idx", pageIndex);
            // A null list leaves the List key out. Null items and items whose toJson gives null
            // are skipped, and each item carries only its three integers because
            // ImageQuality.toJson omits rectangles.
            if (imageQualityList != null) {
                JSONArray imageQualityListJsonArray = new JSONArray();
                for (ImageQuality imageQuality : imageQualityList) {
                    if (imageQuality == null) continue;
                    String imageQualityJsonString = imageQuality.toJson();
                    if (imageQualityJsonString != null) {
                        // Re-parsing the item text nests it as an object rather than as a quoted
                        // string.
                        JSONObject imageQualityJsonObject = new JSONObject(imageQualityJsonString);
                        imageQualityListJsonArray.put(imageQualityJsonObject);
                    }
                }
                jsonObject.put("List", imageQualityListJsonArray);
            }
            result = jsonObject.toString();
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }

        return result;
    }
}
