package device;

import com.lorberix.mea.pegasus.ui.booking.availability.summary.AvailabilitySummaryFragment;

/**
 * Sets the injected members of AvailabilitySummaryFragment. Hilt_AvailabilitySummaryFragment casts
 * the app component to this interface once it is attached.
 */
public interface DeviceCollector {
    void injectAvailabilitySummaryFragment(AvailabilitySummaryFragment availabilitySummaryFragment);
}
