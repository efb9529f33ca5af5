package com.ralnevio.documentreader.api.completions;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * Told when the backend session has started; the error is null on success.
 */
public interface IDocumentReaderBackendProcessing {
    void onStartProcessing(DocumentReaderException error);
}
