/*
 * Setters that place the booking baggage presenter and a string-keyed presenter map into a
 * BaggageActivity's public fields.
 */
package baggage.selection;

import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity;

import java.util.Map;

import ssr.baggage.BaseSsrPresenter;
import ssr.baggage.BookingBaggagePresenter;

public final class BaggageActivityFieldInjector {
    public static void setBaggageProvider(BaggageActivity baggageActivity, BookingBaggagePresenter bookingBaggagePresenter) {
        baggageActivity.baggageBookingPresenter = bookingBaggagePresenter;
    }

    /**
     * The map reference itself is stored, not a copy, so later changes the caller makes to it are
     * seen by the activity.
     */
    public static void setBaggageMap(BaggageActivity baggageActivity, Map<String, BaseSsrPresenter> map) {
        baggageActivity.presenterMap = map;
    }
}
