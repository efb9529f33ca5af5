package com.ralnevio.documentreader.api.internal.utils;

import android.graphics.Rect;
import android.hardware.Camera;

import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.common.enums.LayoutOrientation;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;

/**
 * Builds the image input params of a camera frame and places the on-screen document frame in it.
 */
public class ImageInputParamHelper {
    private ImageInputParamHelper() {
    }

    /**
     * The frame's size, format and light with the camera's exposure; the rotation turns the
     * frame upright for the screen orientation (added for the front camera, subtracted for the
     * others, as the sensors are mounted).
     */
    public static ImageInputParam getParams(RegCameraFragment cameraFragment, int width, int height, int format,
                                            int orientation, int lightType) {
        ImageInputParam params = new ImageInputParam(width, height, format);
        params.sensorSensitivity = cameraFragment.getSensorSensitivity();
        params.frameDuration = cameraFragment.getSensorFrameDuration();
        params.exposureTime = cameraFragment.getSensorExposureTime();
        if (cameraFragment.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            params.rotation = (LayoutOrientation.getDegreeValue(orientation) + cameraFragment.getCameraOrientation()) % 360;
        } else {
            params.rotation = LayoutOrientation.getDegreeValue(orientation) - cameraFragment.getCameraOrientation();
        }
        params.lightType = lightType;
        return params;
    }

    /**
     * Scales the frame rectangle from the camera view's size to the camera frame's, turning it
     * when the frame is sideways to the view (a portrait view over a landscape frame).
     */
    public static void setFrameSizeBaseOnCameraRect(ImageInputParam params, Rect rect, int frameWidth, int frameHeight,
                                                    int viewWidth, int viewHeight) {
        if (rect == null || viewWidth <= 0 || viewHeight <= 0)
            return;
        boolean sideways = (frameWidth > frameHeight) != (viewWidth > viewHeight);
        Rect r = sideways ? new Rect(rect.top, viewWidth - rect.right, rect.bottom, viewWidth - rect.left) : rect;
        float scaleX = (float) frameWidth / (sideways ? viewHeight : viewWidth);
        float scaleY = (float) frameHeight / (sideways ? viewWidth : viewHeight);
        params.frameLeft = Math.max(0, Math.round(r.left * scaleX));
        params.frameTop = Math.max(0, Math.round(r.top * scaleY));
        params.frameRight = Math.min(frameWidth, Math.round(r.right * scaleX));
        params.frameBottom = Math.min(frameHeight, Math.round(r.bottom * scaleY));
    }
}
