/*
 * Reports this feature as on; isEnabled() returns true in every case.
 */
package app.navigation2;

public final class ContentFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
