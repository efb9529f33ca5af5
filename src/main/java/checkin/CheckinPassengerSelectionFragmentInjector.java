/*
 * Declares the one method a component uses to fill in CheckinPassengerSelectionFragment's injected
 * members.
 */
package checkin;

import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionFragment;

public interface CheckinPassengerSelectionFragmentInjector {
  /**
   * Injects the dependencies
   */
  void inject(CheckinPassengerSelectionFragment checkinPassengerSelectionFragment);
}
