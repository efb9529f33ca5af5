/*
 * Assigns the given PassengerSelectionAdapter straight to the fragment's adapter field, replacing
 * any earlier value; null is stored as is.
 */
package passenger.selection;

import com.lorberix.mea.pegasus.ui.home.passengerselection.HomePassengerSelectionFragment;

public final class HomePassengerSelectionFragmentFieldInjector {
  public static void injectSelectionHelper(HomePassengerSelectionFragment targetInstance,
      PassengerSelectionAdapter adapter) {
    targetInstance.adapter = adapter;
  }
}
