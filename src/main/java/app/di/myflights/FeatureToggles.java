/*
 * A single switch that is hard-coded on, so isEnabled always returns true.
 */
package app.di.myflights;

public final class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
