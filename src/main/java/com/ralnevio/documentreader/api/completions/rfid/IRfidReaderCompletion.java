package com.ralnevio.documentreader.api.completions.rfid;

import com.ralnevio.documentreader.api.errors.DocReaderRfidException;

/**
 * Told what the RFID reading screen goes through: the chip found, a failed attempt that is
 * retried, progress and the outcome.
 */
public interface IRfidReaderCompletion extends IRfidCompletion {
    default void onChipDetected() {
    }

    default void onRetryReadChip(DocReaderRfidException exception) {
    }
}
