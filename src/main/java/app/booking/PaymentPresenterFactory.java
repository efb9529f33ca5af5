package app.booking;

import na0.d_2;

public final class PaymentPresenterFactory implements d_2 {
    /**
     * Each call returns a new BookingFlightSelectionSecondaryFragment, so no instance is shared.
     */
    public static BookingFlightSelectionSecondaryFragment newInstance() {
        return new BookingFlightSelectionSecondaryFragment();
    }
}
