package com.ralnevio.documentreader.api.completions;

import com.ralnevio.documentreader.api.results.DocReaderDocumentsDatabase;

/**
 * Told the newest database the server offers, or null when none could be had.
 */
public interface ICheckDatabaseUpdate {
    void onCompleted(DocReaderDocumentsDatabase database);
}
