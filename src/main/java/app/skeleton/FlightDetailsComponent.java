package app.skeleton;

import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment;

/**
 * Sets the injected members of FlightDetailsFragment. Hilt_FlightDetailsFragment casts the app
 * component to this interface once it is attached.
 */
public interface FlightDetailsComponent {
    void injectFlightDetailsFragment(FlightDetailsFragment flightDetailsFragment);
}
