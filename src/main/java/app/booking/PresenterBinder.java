/*
 * Stores the given EventSink in a BookingFlightSelectionFragment's analyticsService field.
 */
package app.booking;

import app.events2.EventSink;

public final class PresenterBinder {
    public static void setPresenter(BookingFlightSelectionFragment instance, EventSink presenter) {
        instance.analyticsService = presenter;
    }
}
