package com.ralnevio.documentreader.api.completions.rfid;

import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.results.DocumentReaderNotification;

/**
 * Told the outcome of an RFID chip reading and, while it runs, its progress.
 */
public interface IRfidCompletion extends IDocumentReaderCompletion {
    default void onProgress(DocumentReaderNotification notification) {
    }
}
