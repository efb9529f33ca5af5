/*
 * Declares the single member-injection method that supplies dependencies to
 * FlightStatusFavoritesActivity instances.
 */
package flightstatus.followed;

import com.lorberix.mea.pegasus.ui.flightstatus.favorites.FlightStatusFavoritesActivity;

public interface FlightStatusFavoritesActivityInjector {

    void inject(FlightStatusFavoritesActivity flightStatusFavoritesActivity);
}
