/*
 * ReturnFlightBaseActivity casts its component to this interface and hands itself to its method.
 */
package app.returnflight;

import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.search.ReturnFlightOfferSearchActivity;

public interface ReturnFlightActivityInjector {
    void injectReturnFlightSearchActivity(ReturnFlightOfferSearchActivity activity);
}
