/*
 * isEnabled always returns true, so every check against it passes.
 */
package app.home.bestdeals;

public final class BestDealsFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
