/*
 * BookingBaseActivity casts its m9() result to this type to inject itself.
 */
package app.booking;

import com.lorberix.mea.pegasus.ui.booking.BookingActivity;

public interface BookingInjector {
    void inject(BookingActivity bookingActivity);
}
