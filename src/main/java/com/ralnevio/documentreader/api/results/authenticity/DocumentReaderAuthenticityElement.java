package com.ralnevio.documentreader.api.results.authenticity;

import com.ralnevio.documentreader.api.DocumentReader;

import org.json.JSONObject;

/**
 * One element of an authenticity check: its status (0 failed, 1 passed, 2 not done), what it
 * checked and the diagnosis.
 */
public abstract class DocumentReaderAuthenticityElement {
    public int status;
    public int elementType;
    public int elementDiagnose;

    /** Fills the shared fields from the core's JSON; null for no JSON. */
    static <T extends DocumentReaderAuthenticityElement> T fill(T element, JSONObject json) {
        if (json == null)
            return null;
        element.status = json.optInt("ElementResult");
        element.elementType = json.optInt("ElementType");
        element.elementDiagnose = json.optInt("ElementDiagnose");
        return element;
    }

    /** The element in the core's JSON, or null when it can't be written. */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("ElementResult", status);
            json.put("ElementType", elementType);
            json.put("ElementDiagnose", elementDiagnose);
            return json.toString();
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            return null;
        }
    }
}
