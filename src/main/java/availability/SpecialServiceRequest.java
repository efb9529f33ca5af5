package availability;

import com.lorberix.mea.pegasus.ui.booking.availability.base.AvailabilityReturnFragment;

/**
 * Sets the injected members of AvailabilityReturnFragment. Hilt_AvailabilityReturnFragment casts
 * the app component to this interface once it is attached.
 */
public interface SpecialServiceRequest {
    void injectAvailabilityReturnFragment(AvailabilityReturnFragment availabilityReturnFragment);
}
