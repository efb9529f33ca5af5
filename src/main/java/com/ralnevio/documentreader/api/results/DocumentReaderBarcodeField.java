package com.ralnevio.documentreader.api.results;

import android.util.Base64;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.enums.PDF417Info;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class stores barcode data saved either in RAW byte input or string.
 */
public class DocumentReaderBarcodeField {

    /**
     * <p>The method is used to generate a DocumentReaderBarcodeField object from a JSON-formatted string.
     *
     * <p>It may be used to restore a DocumentReaderBarcodeField instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a DocumentReaderBarcodeField instance,
     *                as returned by the {@link #toJson()} method.
     * @return        A new DocumentReaderBarcodeField object
     *                or {@code null} if the string cannot be processed.
     */
    public static DocumentReaderBarcodeField fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return DocumentReaderBarcodeField.fromJson(new JSONObject(json));
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    /**
     * The method is used to generate an DocumentReaderBarcodeField object from a JSONObject.
     */
    public static DocumentReaderBarcodeField fromJson(JSONObject json) {
        if (json == null) return null;
        DocumentReaderBarcodeField field = new DocumentReaderBarcodeField();

        // Missing keys default to 0.
        field.barcodeType = json.optInt("bcType_DECODE");
        field.status = json.optInt("bcCodeResult");
        field.pageIndex = json.optInt("page_idx");

        // barcode type 5 carries PDF417-specific info
        if (field.barcodeType == 5) {
            // Only a missing or malformed bcPDF417INFO is caught here. pdf417Info stays null in
            // that case because it is created only after the lookup succeeds.
            try {
                JSONObject pdfInfo = json.getJSONObject("bcPDF417INFO");
                field.pdf417Info = new PDF417Info();
                field.pdf417Info.errorLevel = pdfInfo.optInt("bcErrorLevel");
                field.pdf417Info.columns = pdfInfo.optInt("bcColumn");
                field.pdf417Info.rows = pdfInfo.optInt("bcRow");
            } catch (JSONException e) {
                DocumentReader.Instance().LOG.d(e);
            }
        }

        try {
            // Only the first element of bcDataModule is read, and further modules are ignored. A
            // missing or empty array leaves data null.
            JSONObject deviceModule = json.getJSONArray("bcDataModule").getJSONObject(0);

            // Base64.decode throws IllegalArgumentException on bad input. That is not a
            // JSONException, so it escapes this method; the String overload catches it and returns
            // null.
            field.data = Base64.decode(deviceModule.optString("mData"), Base64.NO_PADDING | Base64.NO_WRAP);

        } catch (JSONException e) {
            DocumentReader.Instance().LOG.d(e);
        }

        return field;
    }

    //------------------------------------------------------------------------------------------------//

    /**
     * The barcode type.
     */
    public int barcodeType;

    /**
     * The data array for barcodes.
     */
    public byte[] data;

    /**
     * The status of the decoded barcode.
     */
    public int status;

    /**
     * Set of PDF417-specific data (for 2D PDF417 barcodes only).
     */
    public PDF417Info pdf417Info;

    /**
     * Index of the page the barcode was found on.
     */
    public int pageIndex;

    /**
     * <p>
     * The method is used to dump the content of a DocumentReaderBarcodeField object into a JSON-formatted string.
     * </p>
     *
     * @return  String with the content of the DocumentReaderBarcodeField object.
     */
    public String toJson() {
        try {
            JSONObject fieldJson = new JSONObject();
            fieldJson.put("bcType_DECODE", barcodeType);
            fieldJson.put("bcCodeResult", status);

            if (pdf417Info != null) {
                JSONObject pdfJson = new JSONObject();
                pdfJson.put("bcErrorLevel", pdf417Info.errorLevel);
                pdfJson.put("bcColumn", pdf417Info.columns);
                pdfJson.put("bcRow", pdf417Info.rows);

                fieldJson.put("bcPDF417INFO", pdfJson);
            }

            // A one-element array is written because fromJson reads element 0.
            JSONArray dataArray = new JSONArray();
            JSONObject dataJson = new JSONObject();
            // A null data is written as an empty string rather than omitted.
            dataJson.put("mData", data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : "");
            dataArray.put(dataJson);

            fieldJson.put("bcDataModule", dataArray);

            fieldJson.put("page_idx", pageIndex);

            return fieldJson.toString();
        } catch(JSONException e) {
            DocumentReader.Instance().LOG.e(e);
            return null;
        }
    }
}
