/*
 * isEnabled returns true on every call and reads no configuration.
 */
package app.model2;

public final class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
