/*
 * Writes the given String-keyed map of CheckInFlightListFactory values straight into the
 * fragment's fragmentFactories field, replacing any earlier value; a null map is stored as is.
 */
package app.checkin.flightlist;

import com.lorberix.mea.pegasus.ui.checkin.flightlist.CheckInFlightListFragment;

import java.util.Map;

public final class CheckInFlightListFragment_MembersInjector {
    public static void setFragmentFactories(CheckInFlightListFragment checkInFlightListFragment, Map<String, CheckInFlightListFactory> map) {
        checkInFlightListFragment.fragmentFactories = map;
    }
}
