/*
 * Declares the hook through which a component injects the dependencies of a
 * PassengerInfoPRMActivity.
 */
package app.booking.prm;

import com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm.PassengerInfoPRMActivity;

public interface PassengerInfoPrmActivityInjector {
    void injectPassengerInfoPrmActivity(PassengerInfoPRMActivity passengerInfoPrmActivity);
}
