/*
 * Declares the single call that injects dependencies into a FlightStatusDetailActivity instance.
 */
package app.flightstatus;

import com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.FlightStatusDetailActivity;

public interface FlightStatusDetailInjector {
    void injectFlightStatusDetailActivity(FlightStatusDetailActivity activity);
}
