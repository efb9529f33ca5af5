/*
 * Reports this feature as on; isEnabled() returns true in every case.
 */
package app.talsalio;

public final class TalsaLioFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
