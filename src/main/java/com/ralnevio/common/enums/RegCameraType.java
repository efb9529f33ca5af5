package com.ralnevio.common.enums;

/**
 * Which way a camera faces. The ordinal is the camera facing value (BACK = 0, FRONT = 1, as the
 * platform's CameraInfo numbers them), so the order of the constants matters.
 */
public enum RegCameraType {
    BACK,
    FRONT,
    EXTERNAL
}
