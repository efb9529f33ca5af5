package garnono.offline;

import com.lorberix.mea.pegasus.ui.garnono.GarnoNoFragment;

/**
 * Sets the injected members of GarnoNoFragment. Hilt_GarnoNoFragment casts the app component to
 * this interface once it is attached.
 */
public interface GarnoNoComponent {
    void injectGarnoNoFragment(GarnoNoFragment garnoNoFragment);
}
