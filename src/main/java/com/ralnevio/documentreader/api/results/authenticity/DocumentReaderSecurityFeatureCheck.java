package com.ralnevio.documentreader.api.results.authenticity;

import org.json.JSONObject;

/**
 * A security feature check (UV or IR luminescence, axial protection, holograms, barcode format and similar).
 */
public class DocumentReaderSecurityFeatureCheck extends DocumentReaderAuthenticityElement {
    public static DocumentReaderSecurityFeatureCheck fromJson(JSONObject json) {
        return fill(new DocumentReaderSecurityFeatureCheck(), json);
    }
}
