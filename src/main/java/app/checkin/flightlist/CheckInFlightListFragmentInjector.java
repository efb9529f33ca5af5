/*
 * Declares a single inject method taking a CheckInFlightListFragment; implementers supply its
 * body.
 */
package app.checkin.flightlist;

import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListFragment;

public interface CheckInFlightListFragmentInjector {
    void inject(CheckInFlightListFragment checkInFlightListFragment);
}
