package flightchecklist;

import com.lorberix.mea.pegasus.ui.torrenor.flightchecklist.TorreNorFlightChecklistFragment;

/**
 * Sets the injected members of TorreNorFlightChecklistFragment.
 * Hilt_TorreNorFlightChecklistFragment casts the app component to this interface once it is
 * attached.
 */
public interface ComposeFragmentConfig {
    void injectFragment(TorreNorFlightChecklistFragment torreNorFlightChecklistFragment);
}
