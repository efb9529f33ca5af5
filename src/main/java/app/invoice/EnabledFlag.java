/*
 * Feature switch with no state; isEnabled always returns true for invoices.
 */
package app.invoice;

public final class EnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
