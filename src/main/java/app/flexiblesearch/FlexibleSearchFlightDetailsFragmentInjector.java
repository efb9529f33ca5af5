package app.flexiblesearch;

import com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails.FlexibleSearchFlightDetailsFragment;

/**
 * Sets the injected members of FlexibleSearchFlightDetailsFragment.
 * Hilt_FlexibleSearchFlightDetailsFragment casts the app component to this interface once it is
 * attached.
 */
public interface FlexibleSearchFlightDetailsFragmentInjector {
    void injectFlexibleSearchFlightDetailsFragment(FlexibleSearchFlightDetailsFragment flexibleSearchFlightDetailsFragment);
}
