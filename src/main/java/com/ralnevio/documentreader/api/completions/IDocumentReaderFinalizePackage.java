package com.ralnevio.documentreader.api.completions;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.TransactionInfo;

/**
 * Told when the backend session's package was finalized, with the transaction it made.
 */
public interface IDocumentReaderFinalizePackage {
    void onFinalizePackage(int action, TransactionInfo info, DocumentReaderException error);
}
