package com.ralnevio.documentreader.api.results.authenticity;

import org.json.JSONObject;

/**
 * The UV fibres found on the document.
 */
public class DocumentReaderUvFiberElement extends DocumentReaderAuthenticityElement {
    public static DocumentReaderUvFiberElement fromJson(JSONObject json) {
        return fill(new DocumentReaderUvFiberElement(), json);
    }
}
