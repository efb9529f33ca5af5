package com.ralnevio.documentreader.api.results;

/**
 * The comparison of a text field's values between two sources (listed on the field).
 */
public class DocumentReaderComparison {
}
