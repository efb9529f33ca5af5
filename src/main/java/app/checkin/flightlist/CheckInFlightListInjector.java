/*
 * Declares the inject method that CheckInFlightListBaseActivity calls on m9's cast result.
 */
package app.checkin.flightlist;

import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListActivity;

public interface CheckInFlightListInjector {
    void inject(CheckInFlightListActivity checkInFlightListActivity);
}
