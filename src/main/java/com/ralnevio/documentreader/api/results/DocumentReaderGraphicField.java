package com.ralnevio.documentreader.api.results;

import android.content.Context;
import android.util.Base64;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.enums.eGraphicFieldType;
import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

import org.json.JSONObject;

/**
 * The class for representing received images.
 */
public class DocumentReaderGraphicField extends DocReaderBitmap {

    /**
     * <p>The method is used to generate a DocumentReaderGraphicField object from a JSON-formatted string.
     *
     * <p>It may be used to restore a DocumentReaderGraphicField instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a DocumentReaderGraphicField instance,
     *                as returned by the {@link #toJson()} method.
     * @return        A new DocumentReaderGraphicField object
     *                or {@code null} if the string cannot be processed.
     */
    public static DocumentReaderGraphicField fromJson (String json) {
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
     * <p>The method is used to generate a DocumentReaderGraphicField object from a JSONObject.</p>
     *
     * @param  json   The JSONObject with serialized data of DocumentReaderGraphicField,
     *                usually it is response from Native method.
     * @return        The new DocumentReaderGraphicField instance
     *                or {@code null} if the object cannot be processed.
     */
    public static DocumentReaderGraphicField fromJson (JSONObject json) {
        if (json == null) return null;
        try {
            DocumentReaderGraphicField field = new DocumentReaderGraphicField();

            // These defaults apply only when the keys are absent. The parse default for light
            // differs from the field initializer of 0.
            field.fieldType = json.optInt("fieldType",201);
            field.light = json.optInt("lightIndex", 6);

            String imageData = json.optString("value");
            // A missing value gives an empty string before decoding. Invalid Base64 throws, and
            // the catch below returns null for the whole field.
            field.data = Base64.decode(imageData, Base64.NO_PADDING | Base64.NO_WRAP);

            field.sourceType = json.optInt("containerType", 0);
            // boundRect is null when fieldRect is missing or not an object.
            field.boundRect = DocReaderFieldRect.fromJson(json.optJSONObject("fieldRect"));
            field.pageIndex = json.optInt("pageIndex");
            // pageIndex and originalPageIndex are separate keys, and both default to 0.
            field.originalPageIndex = json.optInt("originalPageIndex");

            return field;
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    //-----------------------------------------------------------------------------------------------//

    /**
     * Code of field type
     */
    public int fieldType;

    /**
     * Code of light
     */
    public int light = 0;

    /**
     * Code of page index
     */
    public int pageIndex;

    /**
     * Code of container type
     */
    public int sourceType;

    /**
     * Code of processed page index
     */
    public int originalPageIndex;

    /**
     * Boundary of the rectangular frame of the property in image
     */
    public DocReaderFieldRect boundRect;

    /**
     * Method for getting the translated field name
     * @param context the context used for the translation
     * @return the translated name of the field type
     */
    public String getFieldName (Context context) {
        int key = fieldType;
        return eGraphicFieldType.getTranslation(context, key);
    }

    /**
     * The method is used to dump the content of a DocumentReaderGraphicField into a JSON-formatted string
     *
     * @return  String with the content of the DocumentReaderGraphicField
     */
    public String toJson() {
        return toJsonObject().toString();
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        // Any failure is logged and the partly filled object is returned, so keys after the
        // failing put may be absent. This is why toJson can call toString without a null check.
        try {
            json.put("fieldType", fieldType);
            json.put("lightIndex", light);
            json.put("pageIndex", pageIndex);
            json.put("containerType", sourceType);
            json.put("originalPageIndex", originalPageIndex);

            // The rect string is parsed back into an object so that it nests, rather than
            // appearing as a quoted string.
            if(boundRect != null) {
                String rect = boundRect.toJson();
                if(rect != null) {
                    json.put("fieldRect", new JSONObject(rect));
                }
            }

            // value is omitted when imageBase64 returns null, and fromJson then decodes an empty
            // string.
            String imageData = imageBase64();
            if (imageData != null) {
                json.put("value", imageData);
            }
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
        }

        return json;
    }


}
