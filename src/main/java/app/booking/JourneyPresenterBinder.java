/*
 * Sets a BookingFlightSelectionPrimaryFragment's insiderAnalyticsRepository field to the given
 * store, overwriting any previous value.
 */
package app.booking;

import insider.InsiderAnalyticsRepository;

public final class JourneyPresenterBinder {
    public static void setStore(BookingFlightSelectionPrimaryFragment instance, InsiderAnalyticsRepository store) {
        instance.insiderAnalyticsRepository = store;
    }
}
