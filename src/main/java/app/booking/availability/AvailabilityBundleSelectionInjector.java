/*
 * Declares the single entry point through which a component injects dependencies into an
 * AvailabilityBundleSelectionFragment.
 */
package app.booking.availability;

import com.lorberix.mea.pegasus.ui.booking.availability.bundle.AvailabilityBundleSelectionFragment;

public interface AvailabilityBundleSelectionInjector {

    void injectAvailabilityBundleSelectionFragment(AvailabilityBundleSelectionFragment availabilityBundleSelectionFragment);
}
