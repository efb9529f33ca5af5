package com.ralnevio.documentreader.api.results.authenticity;

import org.json.JSONObject;

/**
 * An invisible personal information (IPI) check of the photo.
 */
public class DocumentReaderPhotoIdentResult extends DocumentReaderAuthenticityElement {
    public static DocumentReaderPhotoIdentResult fromJson(JSONObject json) {
        return fill(new DocumentReaderPhotoIdentResult(), json);
    }
}
