/*
 * Declares the one method a component uses to fill in CheckinPassengerSelectionActivity's injected
 * members.
 */
package checkin;

import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionActivity;

public interface CheckinPassengerSelectionActivityInjector {
  /**
   * Injects the dependencies
   */
  void inject(CheckinPassengerSelectionActivity checkinPassengerSelectionActivity);
}
