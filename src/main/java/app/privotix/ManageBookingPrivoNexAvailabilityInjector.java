package app.privotix;

import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.availability.presentation.ManageBookingPrivoNexAvailabilityFragment;

/**
 * Sets the injected members of ManageBookingPrivoNexAvailabilityFragment.
 * Hilt_ManageBookingPrivoNexAvailabilityFragment casts the app component to this interface once it
 * is attached.
 */
public interface ManageBookingPrivoNexAvailabilityInjector {
    void inject(ManageBookingPrivoNexAvailabilityFragment manageBookingPrivoNexAvailabilityFragment);
}
