package com.ralnevio.documentreader.api.results.authenticity;

import org.json.JSONObject;

/**
 * A security text read by OCR and compared with its reference.
 */
public class DocumentReaderOCRSecurityTextResult extends DocumentReaderAuthenticityElement {
    public static DocumentReaderOCRSecurityTextResult fromJson(JSONObject json) {
        return fill(new DocumentReaderOCRSecurityTextResult(), json);
    }
}
