package com.ralnevio.documentreader.api.internal.params;

import com.ralnevio.documentreader.api.params.ProcessParam;

/**
 * Parameters of one call to the core: the process params and, for a frame, how to read it, each
 * with its JSON for the core.
 */
public interface ICoreParam {
    ProcessParam getProcessParam();

    ImageInputParam getImageInputParam();

    String getCoreProcessParams();

    String getCoreImageInputParams();
}
