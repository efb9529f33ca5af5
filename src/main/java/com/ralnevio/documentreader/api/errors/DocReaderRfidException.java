package com.ralnevio.documentreader.api.errors;

/**
 * A failed RFID chip reading, with the chip's error code.
 */
public class DocReaderRfidException extends DocumentReaderException {
    public DocReaderRfidException(int errorCode) {
        super(errorCode);
    }
}
