package com.ralnevio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.ralnevio.common.RegCameraFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera helpers: the maker's reader devices, picture decoding, focus areas and frame conversion.
 */
public class CameraUtil {
    /** Half the side of a focus area, in the camera's -1000..1000 space. */
    private static final int FOCUS_AREA_HALF_SIZE = 100;

    private CameraUtil() {
    }

    /** Cameras the chosen camera API sees: camera mode 2 is camera2, any other the old API. */
    public static int getNumberOfCameras(Context context, int cameraMode) {
        if (cameraMode == 2) {
            try {
                CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                return manager.getCameraIdList().length;
            } catch (Exception e) {
                RegCommonLog.E(e);
            }
        }
        return Camera.getNumberOfCameras();
    }

    /** The maker's WP7 reader device. */
    public static boolean isWP7Device() {
        return Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("WP7");
    }

    /** The maker's Chameleon reader device, whose infrared frames come upside down. */
    public static boolean isChameleonDevice() {
        return Build.MODEL != null && Build.MODEL.toLowerCase().contains("chameleon");
    }

    /**
     * Decodes a JPEG picture at the largest power-of-two reduction that still covers the
     * requested size; null when the bytes can't be decoded.
     */
    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int reqWidth, int reqHeight) {
        if (data == null)
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Turns a point on the portrait screen preview into the camera sensor's coordinates, which
     * are rotated by the camera orientation.
     */
    public static Point getFocusPointOnPreview(Point point, int cameraOrientation, int previewWidth, int previewHeight) {
        switch (cameraOrientation) {
            case 90:
                return new Point(point.y, previewHeight - point.x);
            case 180:
                return new Point(previewWidth - point.x, previewHeight - point.y);
            case 270:
                return new Point(previewWidth - point.y, point.x);
            default:
                return new Point(point.x, point.y);
        }
    }

    /**
     * The focus area around a touch on the preview, in the camera's -1000..1000 space: the touch
     * is turned by the camera and device orientations and mirrored for the front camera.
     */
    public static List<RegCameraFragment.Area> getFocusAreas(int x, int y, int previewHeight, int previewWidth,
                                                  boolean isFacingCamera, boolean isCamera2,
                                                  int deviceOrientation, int cameraOrientation) {
        List<RegCameraFragment.Area> areas = new ArrayList<>();
        if (previewWidth <= 0 || previewHeight <= 0)
            return areas;
        float nx = x * 2000f / previewWidth - 1000f;
        float ny = y * 2000f / previewHeight - 1000f;
        if (isFacingCamera)
            nx = -nx;
        int rotation = isCamera2 ? cameraOrientation : (cameraOrientation - deviceOrientation + 360) % 360;
        float rx = nx, ry = ny;
        switch (rotation) {
            case 90:
                rx = ny;
                ry = -nx;
                break;
            case 180:
                rx = -nx;
                ry = -ny;
                break;
            case 270:
                rx = -ny;
                ry = nx;
                break;
        }
        int cx = clamp((int) rx);
        int cy = clamp((int) ry);
        Rect rect = new Rect(clamp(cx - FOCUS_AREA_HALF_SIZE), clamp(cy - FOCUS_AREA_HALF_SIZE),
                clamp(cx + FOCUS_AREA_HALF_SIZE), clamp(cy + FOCUS_AREA_HALF_SIZE));
        areas.add(new RegCameraFragment.Area(rect, 1000));
        return areas;
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /** Turns an NV21 frame upside down: the luma plane and the interleaved chroma pairs. */
    public static byte[] rotateYUV420Degree180(byte[] data, int imageWidth, int imageHeight) {
        byte[] yuv = new byte[data.length];
        int lumaSize = imageWidth * imageHeight;
        int i = 0;
        for (int p = lumaSize - 1; p >= 0; p--) {
            yuv[i++] = data[p];
        }
        for (int p = data.length - 2; p >= lumaSize; p -= 2) {
            yuv[i++] = data[p];
            yuv[i++] = data[p + 1];
        }
        return yuv;
    }

    /** Exposure time in nanoseconds as a shutter speed, e.g. "1/100". */
    public static String getExposureTimeString(long exposureTimeNs) {
        if (exposureTimeNs <= 0)
            return "0";
        if (exposureTimeNs >= 1000000000L)
            return String.valueOf(exposureTimeNs / 1000000000f);
        return "1/" + Math.round(1000000000d / exposureTimeNs);
    }

    /**
     * The scene's brightness as an exposure value at ISO 100: log2(N^2 / t) - log2(ISO / 100);
     * null when the camera doesn't report one of the three.
     */
    public static Float getBrightnessValue(Float exposureTime, Integer iso, Float aperture) {
        if (exposureTime == null || iso == null || aperture == null || exposureTime <= 0 || iso <= 0)
            return null;
        double ev = log2(aperture * aperture / exposureTime) - log2(iso / 100d);
        return (float) ev;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    /** Packs a camera2 YUV_420_888 copy into one NV21 frame (luma, then V/U pairs). */
    public static byte[] convertFromCamera2(Camera2Image image) {
        int width = image.width;
        int height = image.height;
        byte[] nv21 = new byte[width * height * 3 / 2];
        int pos = 0;
        for (int row = 0; row < height; row++) {
            System.arraycopy(image.y, row * image.yRowStride, nv21, pos, width);
            pos += width;
        }
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * image.uvRowStride + col * image.uvPixelStride;
                nv21[pos++] = image.v[index];
                nv21[pos++] = image.u[index];
            }
        }
        return nv21;
    }
}
