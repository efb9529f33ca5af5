package com.ralnevio.documentreader.api.completions;

/**
 * Told the progress of the database download in percent, and its end.
 */
public interface IDocumentReaderPrepareCompletion extends IBasePrepareCompletion {
    void onPrepareProgressChanged(int progress);
}
