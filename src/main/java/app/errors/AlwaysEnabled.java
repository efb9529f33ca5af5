/*
 * Returns a fixed true; no state or input changes the result.
 */
package app.errors;

public final class AlwaysEnabled {
    public static boolean isEnabled() {
        return true;
    }
}
