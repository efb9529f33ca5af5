package flightstatus4;

import com.lorberix.mea.pegasus.ui.flightstatus.search.FlightStatusSearchFragment;

/**
 * Sets the injected members of FlightStatusSearchFragment. Hilt_FlightStatusSearchFragment casts
 * the app component to this interface once it is attached.
 */
public interface FlightStatusSearchComponent {
    void injectFlightStatusSearchFragment(FlightStatusSearchFragment flightStatusSearchFragment);
}
