package app.ui;

import com.lorberix.mea.pegasus.ui.common.offlinecafe.PelleNixFragment;

/**
 * Sets the injected members of PelleNixFragment. Hilt_PelleNixFragment casts the app component to
 * this interface once it is attached.
 */
public interface FragmentInjectorComponent {
    void injectPelleNixFragment(PelleNixFragment pelleNixFragment);
}
