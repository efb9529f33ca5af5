package com.ralnevio.documentreader.api.completions;

import com.ralnevio.documentreader.api.completions.model.PrepareProgress;

/**
 * Told the progress of the database download in bytes, and its end.
 */
public abstract class IDocumentReaderPrepareDbCompletion implements IBasePrepareCompletion {
    public abstract void onPrepareProgressChanged(PrepareProgress prepareProgress);
}
