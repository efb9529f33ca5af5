/*
 * Creates Android cubic-curve interpolators from two control points by routing through a nested
 * holder that calls the PathInterpolator constructor.
 */
package app.animation.compat;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorCompat {

    public static class PathInterpolatorApi21 {
        public static Interpolator createPathInterpolator(float controlX, float controlY, float controlX2, float controlY2) {
            return new PathInterpolator(controlX, controlY, controlX2, controlY2);
        }
    }

    /**
     * The curve always starts at (0,0) and ends at (1,1); callers give only the two inner control
     * points, and PathInterpolator exists from API level 21.
     */
    public static Interpolator createPathInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        return PathInterpolatorApi21.createPathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }
}
