package com.ralnevio.documentreader.api.results;

/**
 * The validity check of a text field's value from one source (listed on the field).
 */
public class DocumentReaderValidity {
}
