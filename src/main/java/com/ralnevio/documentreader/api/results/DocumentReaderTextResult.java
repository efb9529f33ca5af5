package com.ralnevio.documentreader.api.results;

import java.util.ArrayList;
import java.util.List;

/**
 * The text fields read from a document.
 */
public class DocumentReaderTextResult {
    public List<DocumentReaderTextField> fields = new ArrayList<>();
}
