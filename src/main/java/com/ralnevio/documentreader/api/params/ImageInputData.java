package com.ralnevio.documentreader.api.params;

import android.graphics.Bitmap;

/**
 * One page to recognize: a picture, or raw image bytes with their size, with the light it was
 * taken in (6 is white light), its page index and image type.
 */
public class ImageInputData {
    private Bitmap bitmap;
    private byte[] imgBytes;
    private int width;
    private int height;
    private int light = 6;
    private int pageIndex;
    private int type;

    public ImageInputData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ImageInputData(Bitmap bitmap, int light, int pageIndex) {
        this.bitmap = bitmap;
        this.light = light;
        this.pageIndex = pageIndex;
    }

    public ImageInputData(byte[] imgBytes, int width, int height) {
        this.imgBytes = imgBytes;
        this.width = width;
        this.height = height;
    }

    public ImageInputData(byte[] imgBytes, int width, int height, int light, int pageIndex) {
        this(imgBytes, width, height);
        this.light = light;
        this.pageIndex = pageIndex;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public byte[] getImgBytes() {
        return imgBytes;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLight() {
        return light;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
