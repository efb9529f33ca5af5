/*
 * Declares the one method a component uses to fill in FlightListActivity's injected members.
 */
package app.managebooking.flightselect;

import com.lorberix.mea.pegasus.ui.managebooking.flightlist.FlightListActivity;

public interface FlightListActivityInjector {
  /**
   * Injects the dependencies
   */
  void inject(FlightListActivity flightListActivity);
}
