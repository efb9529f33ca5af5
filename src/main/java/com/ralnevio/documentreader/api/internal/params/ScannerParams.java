package com.ralnevio.documentreader.api.internal.params;

import com.ralnevio.documentreader.api.params.ProcessParam;

/**
 * Parameters of a camera frame sent from the scanner screen.
 */
public class ScannerParams extends CoreProcessParams {
    public ScannerParams(ImageInputParam imageParam, ProcessParam processParam) {
        super(imageParam, processParam);
    }
}
