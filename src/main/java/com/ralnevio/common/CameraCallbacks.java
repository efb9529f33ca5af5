package com.ralnevio.common;

/**
 * What a camera fragment tells the screen hosting it: the camera opened (or failed to) and each
 * preview frame.
 */
public interface CameraCallbacks {
    void onCameraOpened(boolean isOpen);

    void onFrame(byte[] data);
}
