package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class stores information about the document type.
 */
public class DocumentReaderDocumentType {

    /**
     * <p>The method is used to generate a DocumentReaderDocumentType object from a JSON-formatted string.
     *
     * <p>It may be used to restore a DocumentReaderDocumentType instance from a string
     * received from the {@link #toJson()} method.</p>
     *
     * @param  json   The string containing a serialized form of a DocumentReaderDocumentType instance,
     *                as returned by the {@link #toJson()} method.
     * @return        A new DocumentReaderDocumentType object
     *                or {@code null} if the string cannot be processed.
     */
    public static DocumentReaderDocumentType fromJson (String json) {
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
     * <p>The method is used to generate a DocumentReaderDocumentType object from a JSONObject.</p>
     *
     * @param  json   The JSONObject with serialized data of DocumentReaderDocumentType,
     *                usually it is response from Native method.
     * @return        The new DocumentReaderDocumentType instance
     *                or {@code null} if the object cannot be processed.
     */
    public static DocumentReaderDocumentType fromJson (JSONObject json) {
        if (json == null) return null;
        try {
            DocumentReaderDocumentType type = new DocumentReaderDocumentType();

            // ID and DocumentName sit on the outer object, and everything else sits inside
            // FDSIDList.
            type.documentID = json.optInt("ID");
            type.name       = json.optString("DocumentName");

            // page_idx is read from the outer object, not from FDSIDList.
            type.pageIndex  = json.optInt("page_idx");

            // Without FDSIDList all nested fields keep their defaults.
            JSONObject fields = json.optJSONObject("FDSIDList");
            if (fields != null) {
                type.dType        = fields.optInt("dType");
                type.dMRZ         = fields.optBoolean("dMRZ");
                type.dCountryName = fields.optString("dCountryName");
                type.dYear        = fields.optString("dYear");
                type.dFormat      = fields.optInt("dFormat");
                type.ICAOCode     = fields.optString("ICAOCode");
                // The default here is null, unlike the other strings, so a missing description
                // stays null rather than empty.
                type.dDescription = fields.optString("dDescription", null);
                type.isDeprecated = fields.optBoolean("isDeprecated");

                JSONArray listArray = fields.optJSONArray("List");
                // FDSID stays null when List is missing or empty. Non-numeric entries become 0.
                if (listArray != null && listArray.length() > 0) {
                    type.FDSID = new int[listArray.length()];
                    for (int i = 0; i < listArray.length(); i++) {
                        type.FDSID[i] = listArray.optInt(i);
                    }
                }
            }

            return type;
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    //------------------------------------------------------------------------------------------------//

    /**
     * The index of document type according to the current database.
     */
    public int    documentID;

    /**
     * The code of a document according to ICAO rules.
     */
    public String ICAOCode;

    /**
     * The document format.
     */
    public int    dFormat;

    /**
     * Optional full name of country.
     */
    public String dCountryName;

    /**
     * Optional year of document release.
     */
    public String dYear;

    /**
     * ID of the document in the database the information is taken from.
     */
    public int[]  FDSID;

    /**
     * Document code.
     */
    public int    dType;

    /**
     * (Documents with MRZ only) Marked yes if the document has an MRZ.
     */
    public boolean dMRZ;

    /**
     * Marked yes if the document type is deprecated.
     */
    public boolean isDeprecated;

    /**
     * (Documents with MRZ only) Optional MRZ description.
     */
    public String  dDescription;

    /**
     * Document name
     */
    public String  name;
    /**
     * Index of the page the document type was recognized on.
     */
    public int pageIndex;

    /**
     * The method is used to dump the content of a DocumentReaderDocumentType object to JSON-formatted string.
     *
     * @return  The string representation of the DocumentReaderDocumentType object instance.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();

            json.put("ID", documentID);
            json.put("DocumentName", name);

            JSONObject fields = new JSONObject();
            fields.put("dType", dType);
            fields.put("dMRZ", dMRZ);
            fields.put("dCountryName", dCountryName);
            fields.put("dYear", dYear);
            fields.put("dFormat", dFormat);
            fields.put("ICAOCode", ICAOCode);
            // A null description removes the key in org.json, which fromJson reads back as null.
            fields.put("dDescription", dDescription);
            fields.put("isDeprecated", isDeprecated);

            JSONArray listArray = new JSONArray();
            // List is written only when FDSID is set. An empty FDSID is written as an empty List
            // and reads back as null.
            if (FDSID != null) {
                for (int digit : FDSID) {
                    listArray.put(digit);
                }

                fields.put("List", listArray);
            }

            json.put("FDSIDList", fields);

            // This is written outside FDSIDList, where fromJson looks for it. FDSIDList is always
            // written, so a round trip keeps the page index.
            json.put("page_idx", pageIndex);

            return json.toString();
        } catch (JSONException e) {
            DocumentReader.Instance().LOG.e(e);
            return null;
        }
    }


}
