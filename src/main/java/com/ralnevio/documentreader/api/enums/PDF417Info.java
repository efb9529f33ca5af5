package com.ralnevio.documentreader.api.enums;

/**
 * Layout data of a PDF417 barcode: error correction level, columns and rows.
 */
public class PDF417Info {
    public int errorLevel;
    public int columns;
    public int rows;
}
