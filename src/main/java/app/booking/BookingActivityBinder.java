/*
 * Assigns a map of String keys to BookingFlightSelectionFragment values to a BookingActivity's
 * presenterMap field.
 */
package app.booking;

import com.lorberix.mea.pegasus.ui.booking.BookingActivity;

import java.util.Map;

public final class BookingActivityBinder {
    public static void setStateMap(BookingActivity instance, Map<String, BookingFlightSelectionFragment> stateMap) {
        instance.presenterMap = stateMap;
    }
}
