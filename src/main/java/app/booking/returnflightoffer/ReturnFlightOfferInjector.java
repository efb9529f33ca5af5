/*
 * Declares the one inject method that ReturnFlightOfferBaseActivity casts m9's result to.
 */
package app.booking.returnflightoffer;

import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.ReturnFlightOfferActivity;

public interface ReturnFlightOfferInjector {
    void inject(ReturnFlightOfferActivity returnFlightOfferActivity);
}
