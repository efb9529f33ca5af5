/*
 * Feature switch for home passenger selection, which always returns true.
 */
package passenger.selection;

public final class HomePassengerSelectionFeatureFlags {
  public static boolean isHomePassengerSelectionEnabled() {
    return true;
  }
}
