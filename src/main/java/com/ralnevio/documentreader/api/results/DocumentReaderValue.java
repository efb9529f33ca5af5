package com.ralnevio.documentreader.api.results;

/**
 * One value of a text field as one source (MRZ, visual zone, barcode, RFID chip) read it.
 */
public class DocumentReaderValue {
    public int sourceType;
    public String value;
}
