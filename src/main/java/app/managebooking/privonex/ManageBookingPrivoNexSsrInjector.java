/*
 * Declares one inject method whose parameter is a ManageBookingPrivoNexAdditionalSsrFragment;
 * implementers supply what it does.
 */
package app.managebooking.privonex;

import com.lorberix.mea.pegasus.ui.managebooking.bundleselection.additionalssr.presentation.ManageBookingPrivoNexAdditionalSsrFragment;

public interface ManageBookingPrivoNexSsrInjector {
    void inject(ManageBookingPrivoNexAdditionalSsrFragment manageBookingPrivoNexAdditionalSsrFragment);
}
