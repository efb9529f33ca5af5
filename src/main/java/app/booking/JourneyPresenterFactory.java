package app.booking;

import na0.d_2;

public final class JourneyPresenterFactory implements d_2 {
    /**
     * Each call returns a new BookingFlightSelectionPrimaryFragment, so no instance is shared.
     */
    public static BookingFlightSelectionPrimaryFragment newInstance() {
        return new BookingFlightSelectionPrimaryFragment();
    }
}
