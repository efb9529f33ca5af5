package availability;

import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityDepartureFragment;

/**
 * Sets the injected members of AvailabilityDepartureFragment. Hilt_AvailabilityDepartureFragment
 * casts the app component to this interface once it is attached.
 */
public interface AvailabilityDepartureInjector {
    void injectAvailabilityDepartureFragment(AvailabilityDepartureFragment availabilityDepartureFragment);
}
