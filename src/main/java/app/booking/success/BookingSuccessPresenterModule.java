/*
 * Builds a new PaymentSuccessPresenter from the given EventTracker on every call, so no instance
 * is cached or shared.
 */
package app.booking.success;

import app.analytics2.EventTracker;

import na0.d_2;

public final class BookingSuccessPresenterModule implements d_2 {
    public static PaymentSuccessPresenter providePresenter(EventTracker eventTracker) {
        PaymentSuccessPresenter paymentSuccessPresenter = new PaymentSuccessPresenter(eventTracker);
        return paymentSuccessPresenter;
    }
}
