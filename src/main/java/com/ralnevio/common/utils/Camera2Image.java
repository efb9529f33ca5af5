package com.ralnevio.common.utils;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * A copy of a camera2 YUV_420_888 image's three planes, so the image can be closed before the
 * frame is converted on another thread.
 */
public class Camera2Image {
    public final int width;
    public final int height;
    public final byte[] y;
    public final byte[] u;
    public final byte[] v;
    public final int yRowStride;
    public final int uvRowStride;
    public final int uvPixelStride;

    private Camera2Image(int width, int height, byte[] y, byte[] u, byte[] v, int yRowStride, int uvRowStride, int uvPixelStride) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.u = u;
        this.v = v;
        this.yRowStride = yRowStride;
        this.uvRowStride = uvRowStride;
        this.uvPixelStride = uvPixelStride;
    }

    public static Camera2Image createFrameYV(Image image) {
        Image.Plane[] planes = image.getPlanes();
        return new Camera2Image(image.getWidth(), image.getHeight(),
                copy(planes[0].getBuffer()), copy(planes[1].getBuffer()), copy(planes[2].getBuffer()),
                planes[0].getRowStride(), planes[1].getRowStride(), planes[1].getPixelStride());
    }

    private static byte[] copy(ByteBuffer buffer) {
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }
}
