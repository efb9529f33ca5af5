/*
 * Reports the flag as enabled: isEnabled returns true on every call.
 */
package app.flightdetails.upsell;

public final class EnabledFlagOne {
    public static boolean isEnabled() {
        boolean ret=true;
        return ret;
    }
}
