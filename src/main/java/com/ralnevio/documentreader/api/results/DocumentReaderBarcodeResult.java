package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class stores all of that can be extracted from BarCode.
 */
public class DocumentReaderBarcodeResult {

    /**
     * <p>The method is used to generate a DocumentReaderBarcodeResult object from a JSON-formatted string.
     *
     * <p>It may be used to restore a DocumentReaderBarcodeResult instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a DocumentReaderBarcodeResult instance,
     *                as returned by the {@link #toJson()} method.
     * @return        The new DocumentReaderBarcodeResult instance or {@code null} if the string cannot be processed.
     */
    public static DocumentReaderBarcodeResult fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return DocumentReaderBarcodeResult.fromJson(new JSONObject(json));
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    /**
     * <p>The method is used to generate a DocumentReaderBarcodeResult object from a JSONObject.</p>
     *
     * @param  json   The JSONObject with serialized data of DocumentReaderBarcodeResult,
     *                usually it is response from Native method.
     * @return        The new DocumentReaderBarcodeResult instance or {@code null} if the object cannot be processed.
     */
    public static DocumentReaderBarcodeResult fromJson(JSONObject json) {
        if (json == null) return null;
        try {
            DocumentReaderBarcodeResult barcode = new DocumentReaderBarcodeResult();
            ArrayList<DocumentReaderBarcodeField> fieldsArray = new ArrayList<>();

            // A missing pArrayFields throws, and the whole result becomes null rather than an
            // empty list.
            JSONArray fields = json.getJSONArray("pArrayFields");
            for (int i = 0; i < fields.length(); i++) {
                JSONObject fieldJson = fields.getJSONObject(i);
                if (fieldJson == null) continue;
                // The outer page_idx is copied into each field object before parsing. This changes
                // the caller's JSONObject and overwrites any page_idx the field already had.
                if(json.has("page_idx")) {
                    fieldJson.put("page_idx", json.optInt("page_idx"));
                }
                // An exception escaping the field parser lands in the catch below and discards the
                // whole result, not only this field.
                DocumentReaderBarcodeField field = DocumentReaderBarcodeField.fromJson(fieldJson);
                if(field != null) {
                    fieldsArray.add(field);
                }
            }

            barcode.fields = fieldsArray;

            return barcode;
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }
    //------------------------------------------------------------------------------------------------//

    public List<DocumentReaderBarcodeField> fields = new ArrayList<>();

    /**
     * <p>
     * The method is used to dump the content of a DocumentReaderBarcodeResult object into a JSON-formatted string.
     * </p>
     *
     * @return  String with the content of the DocumentReaderBarcodeResult object.
     */
    public String toJson() {
        // Null fields give a null string, while an empty list gives an object with an empty array.
        if (fields != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (DocumentReaderBarcodeField f : fields) {
                    if (f == null) continue;

                    // A field whose own toJson fails is skipped without being reported.
                    String fieldDescription = f.toJson();
                    if (fieldDescription == null) continue;

                    JSONObject fieldJson = new JSONObject(fieldDescription);

                    jsonArray.put(fieldJson);
                }

                JSONObject result = new JSONObject();
                // No outer page_idx is written. Each field already carries its own, so fromJson
                // restores the index per field.
                result.put("pArrayFields", jsonArray);

                return result.toString();
            } catch (JSONException e) {
                DocumentReader.Instance().LOG.e(e);
            }
        }

        return null;
    }
}
