/*
 * Declares the single call that fills a BookingSuccessActivity's injected dependencies.
 */
package app.booking.success;

import com.lorberix.mea.pegasus.ui.booking.success.BookingSuccessActivity;

public interface BookingSuccessInjector {
    void injectBookingSuccessActivity(BookingSuccessActivity activity);
}
