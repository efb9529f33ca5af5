package com.ralnevio.common;

/***
 * Contains all default camera settings that is going to be used
 *
 */
class CameraSettings {
    static final int DEFAULT_PREVIEW_WIDTH = 1920;
    static final int DEFAULT_PREVIEW_HEIGHT = 1080;
    static final float MAX_ZOOM_RATIO = 10;
    static final float MIN_ZOOM_RATIO = 1;

    /**
     * MIN_FPS equals MAX_FPS, so any range built from them pins the rate at 30.
     */
    static final int MAX_FPS = 30;
    static final int MIN_FPS = 30;
}
