/*
 * Single feature switch whose isEnabled check always answers true.
 */
package addpoint;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
