package com.ralnevio.documentreader.api.results.authenticity;

import org.json.JSONObject;

/**
 * A comparison of an area of the document with its reference (image patterns, OVI, portraits, liveness).
 */
public class DocumentReaderIdentResult extends DocumentReaderAuthenticityElement {
    public static DocumentReaderIdentResult fromJson(JSONObject json) {
        return fill(new DocumentReaderIdentResult(), json);
    }
}
