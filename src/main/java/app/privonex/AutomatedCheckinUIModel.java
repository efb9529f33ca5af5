package app.privonex;

import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.payement.presentation.ManageBookingPrivoNexPaymentSummaryFragment;

/**
 * Sets the injected members of ManageBookingPrivoNexPaymentSummaryFragment.
 * Hilt_ManageBookingPrivoNexPaymentSummaryFragment casts the app component to this interface once
 * it is attached.
 */
public interface AutomatedCheckinUIModel {
    void inject(ManageBookingPrivoNexPaymentSummaryFragment manageBookingPrivoNexPaymentSummaryFragment);
}
