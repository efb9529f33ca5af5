package com.ralnevio.documentreader.api.results;

import android.util.Base64;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

import org.json.JSONObject;

/**
 * The class stores an encoded image.
 */
public class DocumentReaderImageContainer extends DocReaderBitmap {

    /**
     * <p>The method is used to generate a DocumentReaderImageContainer object from a JSON-formatted string.
     *
     * <p>It may be used to restore a DocumentReaderImageContainer instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a DocumentReaderImageContainer instance,
     *                as returned by the {@link #toJson()} method.
     * @return        A new DocumentReaderImageContainer object
     *                or {@code null} if the string cannot be processed.
     */
    public static DocumentReaderImageContainer fromJson (String json) {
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
     * <p>The method is used to generate a DocumentReaderImageContainer object from a JSONObject.</p>
     *
     * @param  json   The JSONObject with serialized data of DocumentReaderImageContainer,
     *                usually it is response from Native method.
     * @return        The new DocumentReaderImageContainer instance
     *                or {@code null} if the object is {@code null}.
     */
    public static DocumentReaderImageContainer fromJson (JSONObject json) {
        if (json == null)
         return null;

        DocumentReaderImageContainer container = new DocumentReaderImageContainer();
        // A missing image gives an empty string before decoding. Nothing is caught here, so
        // invalid Base64 throws from this overload, while the String overload catches it and
        // returns null.
        container.data = Base64.decode(json.optString("image"), Base64.NO_PADDING | Base64.NO_WRAP);

        return container;
    }

    /**
     * <p>
     * The method is used to dump the content of a DocumentReaderImageContainer object to JSON-formatted string.
     * </p>
     *
     * @return  The string representation of the DocumentReaderImageContainer object instance.
     */

    public String toJson() {
        // toJsonObject returns null after a logged failure, so toJson returns null too.
        JSONObject obj = toJsonObject();
        return obj != null ? obj.toString() : null;
    }

    public JSONObject toJsonObject() {
        try {
            JSONObject json = new JSONObject();

            String imageBase64 = imageBase64();

            // The key is omitted when there is no image, and fromJson then decodes an empty
            // string.
            if (imageBase64 != null) {
                json.put("image", imageBase64);
            }

            return json;
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    public DocumentReaderImageContainer () {}

}
