package com.ralnevio.documentreader.api.results;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

/**
 * <p>The <code>DocReaderVersion</code> class consists of the information about the version and
 *  the mode of DocumentReader Core.
 */


public class DocReaderVersion {
    /**
     * <p>The DocumentReader API version.
     */
    public final String api;

    /**
     * <p>The DocumentReader Core version.
     */
    public final String core;

    /**
     * <p>The DocumentReader Core mode.
     */
    public final String coreMode;

    /**
     * <p>The documents database included into the DocumentReader Core.
     */
    public final DocReaderDocumentsDatabase database;

    /**
     * The method is used to generate a DocReaderVersion object from a JSON-formatted string.
     */
    public static DocReaderVersion fromJson (String json) {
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

    public static DocReaderVersion fromJson (JSONObject json) {
        if (json == null) return null;
        String coreMode = json.optString("CoreMode");
        String core = json.optString("CoreVersion");
        // optString yields text whether DocList holds a nested object or a JSON string, and
        // DocReaderDocumentsDatabase parses it again. A missing key gives an empty string, so
        // database is null.
        String listData = json.optString("DocList");
        DocReaderDocumentsDatabase database = DocReaderDocumentsDatabase.fromJson(listData);
        // The api version is a constant in this class and is not read from the JSON.
        DocReaderVersion version = new DocReaderVersion("7.4.10090",
                core, coreMode, database);
        return version;
    }

    private DocReaderVersion(String api, String core,
                             String coreMode, DocReaderDocumentsDatabase database) {
        this.api = api;
        this.core = core;
        this.coreMode = coreMode;
        this.database = database;
    }


}
