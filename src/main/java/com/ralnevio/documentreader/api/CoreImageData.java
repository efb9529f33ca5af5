package com.ralnevio.documentreader.api;

/**
 * One image handed to the recognition core: its bytes, size, kind, light and page, and the
 * camera's exposure when it was taken.
 */
public class CoreImageData {
    public byte[] imgBytes;
    public int width;
    public int height;
    public int type;
    public int light;
    public int pageIndex;
    public double exposure;
    public double exposureTime;
    public int iso;
}
