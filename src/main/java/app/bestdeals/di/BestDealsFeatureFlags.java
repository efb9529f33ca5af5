/*
 * Feature switch for best deals: isBestDealsEnabled returns true unconditionally.
 */
package app.bestdeals.di;

public final class BestDealsFeatureFlags {
  public static boolean isBestDealsEnabled() {
    return true;
  }
}
