/*
 * Provides a flag check whose isEnabled method returns true unconditionally.
 */
package app.meal;

public final class AlwaysEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
