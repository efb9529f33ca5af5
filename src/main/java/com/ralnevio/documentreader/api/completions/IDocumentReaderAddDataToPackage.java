package com.ralnevio.documentreader.api.completions;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * Told when data was added to the backend session's package.
 */
public interface IDocumentReaderAddDataToPackage {
    void onAddedDataToPackage(int action, DocumentReaderException error);
}
