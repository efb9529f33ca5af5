/*
 * Describes where a detected element lies on a page: four corners, a center, rotation angle, size,
 * resolution and status numbers. The string fromJson rejects null or empty text, parses it and
 * hands the object to the JSONObject overload, which reads capitalized keys plus docFormat and
 * page_idx. toJsonObject writes the same keys back, so the two form a matching pair, and toJson
 * returns its text.
 */
package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.utils.JsonUtil;

import org.json.JSONObject;

public class ElementPosition {
    public int resultStatus;
    /**
     * Corners start as empty coordinates and center as null, but fromJson replaces all five with
     * whatever Coordinate.fromJson returns for the matching key.
     */
    public Coordinate leftTop = new Coordinate();
    public Coordinate rightTop = new Coordinate();
    public Coordinate leftBottom = new Coordinate();
    public Coordinate rightBottom = new Coordinate();
    public Coordinate center;
    public double angle;
    public int inverse;
    public int perspectiveTr;
    public int pageIndex;
    public int objArea;
    public int objIntAngleDev;
    public int dpi;
    public int docFormat;
    public int width;
    public int height;

    /**
     * Returns null for null or empty text and, after logging at debug level, for text that is not
     * a JSON object.
     */
    public static ElementPosition fromJson(String jsonString) {
        ElementPosition result = null;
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

    /**
     * Key case matters: a key written width instead of Width is treated as missing. Absent integer
     * keys read as 0, and a missing Angle reads as NaN.
     */
    public static ElementPosition fromJson(JSONObject jsonObject) {
        ElementPosition result = null;
        if (jsonObject != null) {
            result = new ElementPosition();
            result.docFormat = jsonObject.optInt("docFormat");
            result.width = jsonObject.optInt("Width");
            result.height = jsonObject.optInt("Height");
            result.angle = jsonObject.optDouble("Angle");
            result.inverse = jsonObject.optInt("Inverse");
            result.perspectiveTr = jsonObject.optInt("PerspectiveTr");
            result.objArea = jsonObject.optInt("ObjArea");
            result.objIntAngleDev = jsonObject.optInt("ObjIntAngleDev");
            result.resultStatus = jsonObject.optInt("ResultStatus");
            result.dpi = jsonObject.optInt("Dpi");
            result.center = Coordinate.fromJson(jsonObject.optJSONObject("Center"));
            result.leftTop = Coordinate.fromJson(jsonObject.optJSONObject("LeftTop"));
            result.leftBottom = Coordinate.fromJson(jsonObject.optJSONObject("LeftBottom"));
            result.rightTop = Coordinate.fromJson(jsonObject.optJSONObject("RightTop"));
            result.rightBottom = Coordinate.fromJson(jsonObject.optJSONObject("RightBottom"));
            // The page index comes from the snake_case key page_idx, unlike the capitalized keys
            // above.
            result.pageIndex = jsonObject.optInt("page_idx");
        }

        return result;
    }

    /**
     * Gives the text form of toJsonObject, falling back to an empty string if that object is null.
     */
    public String toJson() {
        String res = "";
        JSONObject d = toJsonObject();
        if (d != null) {
            res = d.toString();
        }

        return res;
    }

    /**
     * Scalars are always written, but each corner and the center are written only when non-null,
     * so a null point leaves its key out rather than storing an explicit null.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        JsonUtil.safePutObjectValue(jsonObject, "docFormat", docFormat);
        JsonUtil.safePutObjectValue(jsonObject, "Width", width);
        JsonUtil.safePutObjectValue(jsonObject, "Height", height);
        JsonUtil.safePutObjectValue(jsonObject, "Angle", angle);
        JsonUtil.safePutObjectValue(jsonObject, "Inverse", inverse);
        JsonUtil.safePutObjectValue(jsonObject, "PerspectiveTr", perspectiveTr);
        JsonUtil.safePutObjectValue(jsonObject, "ObjArea", objArea);
        JsonUtil.safePutObjectValue(jsonObject, "ObjIntAngleDev", objIntAngleDev);
        JsonUtil.safePutObjectValue(jsonObject, "ResultStatus", resultStatus);
        JsonUtil.safePutObjectValue(jsonObject, "page_idx", pageIndex);
        JsonUtil.safePutObjectValue(jsonObject, "Dpi", dpi);
        if (center != null) {
            JsonUtil.safePutObjectValue(jsonObject, "Center", center.toJsonObject());
        }
        if (leftTop != null) {
            JsonUtil.safePutObjectValue(jsonObject, "LeftTop", leftTop.toJsonObject());
        }
        if (leftBottom != null) {
            JsonUtil.safePutObjectValue(jsonObject, "LeftBottom", leftBottom.toJsonObject());
        }
        if (rightTop != null) {
            JsonUtil.safePutObjectValue(jsonObject, "RightTop", rightTop.toJsonObject());
        }
        if (rightBottom != null) {
            JsonUtil.safePutObjectValue(jsonObject, "RightBottom", rightBottom.toJsonObject());
        }
        return jsonObject;
    }
}
