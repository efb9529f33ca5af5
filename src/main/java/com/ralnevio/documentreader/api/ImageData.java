package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.internal.params.ImageInputParam;

import java.nio.ByteBuffer;

/**
 * A camera frame kept by the scanner screen: its bytes, how the core is to read it, its page, the
 * exposure it was taken with and the rotation faces are looked for at.
 */
class ImageData {
    private ByteBuffer frame;
    private ImageInputParam imageParams;
    private int pageIndex;
    private int exposure;
    private int faceRotation;

    public ByteBuffer getFrame() {
        return frame;
    }

    public void setFrame(ByteBuffer frame) {
        this.frame = frame;
    }

    public ImageInputParam getImageParams() {
        return imageParams;
    }

    public void setImageParams(ImageInputParam imageParams) {
        this.imageParams = imageParams;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getExposure() {
        return exposure;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public int getFaceRotation() {
        return faceRotation;
    }

    public void setFaceRotation(int faceRotation) {
        this.faceRotation = faceRotation;
    }
}
