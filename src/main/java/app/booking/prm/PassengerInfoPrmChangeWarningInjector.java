/*
 * Declares the hook a component uses to inject dependencies into a
 * PassengerInfoPrmChangeWarningActivity.
 */
package app.booking.prm;

import com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm.PassengerInfoPrmChangeWarningActivity;

public interface PassengerInfoPrmChangeWarningInjector {
    void injectPassengerInfoPrmChangeWarningActivity(PassengerInfoPrmChangeWarningActivity passengerInfoPrmChangeWarningActivity);
}
