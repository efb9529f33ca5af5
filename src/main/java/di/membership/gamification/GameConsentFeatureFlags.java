/*
 * Reports this feature as on; isEnabled() returns true in every case.
 */
package di.membership.gamification;

public final class GameConsentFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
