package app.briteto;

import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.selection.presentation.ManageBookingPrivoNexSelectionFragment;

/**
 * Sets the injected members of ManageBookingPrivoNexSelectionFragment.
 * Hilt_ManageBookingPrivoNexSelectionFragment casts the app component to this interface once it is
 * attached.
 */
public interface ManageBookingPrivoNexSelectionComponent {
    void inject(ManageBookingPrivoNexSelectionFragment manageBookingPrivoNexSelectionFragment);
}
