/*
 * Reports a feature as switched on: isEnabled unconditionally returns true.
 */
package app.checkin6;

public final class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
