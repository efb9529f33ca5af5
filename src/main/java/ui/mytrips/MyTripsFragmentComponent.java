package ui.mytrips;

import com.lorberix.mea.pegasus.ui.torrenor.mytrips.MyTripsFragment;

/**
 * Sets the injected members of MyTripsFragment. Hilt_MyTripsFragment casts the app component to
 * this interface once it is attached.
 */
public interface MyTripsFragmentComponent {
    void injectMyTripsFragment(MyTripsFragment myTripsFragment);
}
