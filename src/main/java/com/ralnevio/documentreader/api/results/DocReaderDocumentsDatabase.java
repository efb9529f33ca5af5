package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

/**
 * <p>The <code>DocReaderDocumentsDatabase</code> class consists of information about the documents database which will be
 * used inside the DocumentReader.
 */
public class DocReaderDocumentsDatabase {

    /**
     * The ID of the document database
     */
    public final String databaseID;

    /**
     * The version of the document database
     */
    public final String version;

    /**
     * The date of exporting database to the bundle
     */
    public final String date;

    /**
     * The description of the document database.
     */
    public final String databaseDescription;

    /**
     * <p>The total number of countries covered by the document database.
     */
    public final int countriesNumber;

    /**
     * <p>The total number of document types covered by the document database.
     */
    public final int documentsNumber;

    /**
     * <p>
     * The size of the document database, or {@code null} if it is not given.
     */
    public final Long size;



    /**
     * Null, empty or malformed input gives null. This class has no toJson counterpart.
     */
    public static DocReaderDocumentsDatabase fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return DocReaderDocumentsDatabase.fromJson(new JSONObject(json));
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }

    public static DocReaderDocumentsDatabase fromJson(JSONObject json) {
        if (json == null) return null;
        int countriesNumber, documentsNumber;
        String databaseDescription, date, version, databaseID;

        countriesNumber = json.optInt("countriesNumber");
        documentsNumber = json.optInt("documentsNumber");
        // The JSON keys differ from the field names: description, export_date and id map to
        // databaseDescription, date and databaseID. Missing strings become empty and missing
        // counts become 0.
        databaseDescription = json.optString("description");
        date = json.optString("export_date");
        version = json.optString("version");
        databaseID = json.optString("id");
        Long size = null;
        // size stays null only when the key is absent. A present but non-numeric value becomes 0.
        if (json.has("size")) {
            size = json.optLong("size");
        }
        DocReaderDocumentsDatabase database = new DocReaderDocumentsDatabase(
                databaseID,version,
                date,databaseDescription,
                countriesNumber,documentsNumber,
                size);
        return database;
    }


    /**
     * Private, so instances come only from fromJson, and all fields are final.
     */
    private DocReaderDocumentsDatabase(String databaseID,
                                       String version, String date,
                                       String databaseDescription,
                                       int countriesNumber,
                                       int documentsNumber,
                                       Long size) {
        this.databaseID = databaseID;
        this.version = version;
        this.date = date;
        this.databaseDescription = databaseDescription;
        this.countriesNumber = countriesNumber;
        this.documentsNumber = documentsNumber;
        this.size = size;
    }
}
