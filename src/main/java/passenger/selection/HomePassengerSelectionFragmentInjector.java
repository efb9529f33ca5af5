/*
 * Contract with one method that injects a HomePassengerSelectionFragment instance.
 */
package passenger.selection;

import com.lorberix.mea.pegasus.ui.home.passengerselection.HomePassengerSelectionFragment;

public interface HomePassengerSelectionFragmentInjector {
  void inject(HomePassengerSelectionFragment fragment);
}
