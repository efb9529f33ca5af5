/*
 * Sets a BookingFlightSelectionSecondaryFragment's insiderAnalyticsRepository field to the given
 * store, overwriting any previous value.
 */
package app.booking;

import insider.InsiderAnalyticsRepository;

public final class PaymentPresenterBinder {
    public static void setStore(BookingFlightSelectionSecondaryFragment instance, InsiderAnalyticsRepository store) {
        instance.insiderAnalyticsRepository = store;
    }
}
