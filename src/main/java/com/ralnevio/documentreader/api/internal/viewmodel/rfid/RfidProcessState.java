package com.ralnevio.documentreader.api.internal.viewmodel.rfid;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

/**
 * A step of the RFID reading the screen follows: the action code with its results and error.
 */
public class RfidProcessState {
    private final int action;
    private final DocumentReaderResults results;
    private final DocumentReaderException error;

    public RfidProcessState(int action, DocumentReaderResults results, DocumentReaderException error) {
        this.action = action;
        this.results = results;
        this.error = error;
    }

    public int getAction() {
        return action;
    }

    public DocumentReaderResults getResults() {
        return results;
    }

    public DocumentReaderException getError() {
        return error;
    }
}
