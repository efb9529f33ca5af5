/*
 * Stores a string-keyed presenter map in FlightListActivity's presenterMap field, keeping the
 * caller's map reference as given.
 */
package app.managebooking.flightselect;

import com.lorberix.mea.pegasus.ui.managebooking.flightlist.FlightListActivity;

import java.util.Map;

public final class FlightListActivityFieldInjector {
  public static void injectMap(FlightListActivity instance,
      Map<String, BaseFlightSelectionPresenter> map) {
    instance.presenterMap = map;
  }
}
