package com.ralnevio.common.utils;

import com.ralnevio.common.RegCameraFragment;

import java.util.List;

/**
 * Turns zoom factors into the camera's zoom levels: indexes into its zoom ratios, which are in
 * hundredths (250 is 2.5x).
 */
public class CameraZoomUtil {
    private CameraZoomUtil() {
    }

    /** The first zoom level whose ratio reaches the factor; the highest level when none does. */
    public static int getZoomFactor(RegCameraFragment fragment, float zoomFactor) {
        List<Integer> ratios = fragment.getZoomRatios();
        if (ratios == null || ratios.isEmpty())
            return 0;
        int wanted = Math.round(zoomFactor * 100);
        for (int i = 0; i < ratios.size(); i++) {
            if (ratios.get(i) >= wanted)
                return i;
        }
        return ratios.size() - 1;
    }

    /** The zoom level after a pinch that scaled the current zoom by the factor, within limits. */
    public static int getZoomLevelByScaleFactor(RegCameraFragment fragment, float scaleFactor) {
        float target = fragment.getZoomRatio() * scaleFactor;
        int level = getZoomFactor(fragment, target);
        return Math.max(0, Math.min(level, fragment.getMaxZoom()));
    }
}
