/*
 * Reports a single feature switch that is always on and keeps no state.
 */
package app.lockeduser;

public final class FeatureFlags {
    public static boolean isEnabled(){
        return true;
    }
}
