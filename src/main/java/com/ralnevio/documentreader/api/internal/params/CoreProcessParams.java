package com.ralnevio.documentreader.api.internal.params;

import com.ralnevio.documentreader.api.params.ProcessParam;

/**
 * Process params with the optional frame they are applied to.
 */
public class CoreProcessParams implements ICoreParam {
    protected final ImageInputParam imageParam;
    protected final ProcessParam processParam;

    public CoreProcessParams(ImageInputParam imageParam, ProcessParam processParam) {
        this.imageParam = imageParam;
        this.processParam = processParam;
    }

    @Override
    public ProcessParam getProcessParam() {
        return processParam;
    }

    @Override
    public ImageInputParam getImageInputParam() {
        return imageParam;
    }

    @Override
    public String getCoreProcessParams() {
        return processParam.getCoreJson();
    }

    @Override
    public String getCoreImageInputParams() {
        return imageParam == null ? null : imageParam.toJson();
    }
}
