package flightlist;

import com.lorberix.mea.pegasus.ui.torrenor.flightlist.TorreNorFlightListFragment;

/**
 * Sets the injected members of TorreNorFlightListFragment. Hilt_TorreNorFlightListFragment casts
 * the app component to this interface once it is attached.
 */
public interface ApplicationComponent {
    void injectFragment(TorreNorFlightListFragment torreNorFlightListFragment);
}
