package app.baggage.ui;

import com.lorberix.mea.pegasus.ui.ssr.baggage.availability.BaggageAvailabilityFragment;

/**
 * Sets the injected members of BaggageAvailabilityFragment. Hilt_BaggageAvailabilityFragment casts
 * the app component to this interface once it is attached.
 */
public interface BaggageComponent {
    void inject(BaggageAvailabilityFragment baggageAvailabilityFragment);
}
