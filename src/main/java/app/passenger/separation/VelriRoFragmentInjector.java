package app.passenger.separation;

import com.lorberix.mea.pegasus.ui.velriro.VelriRoFragment;

/**
 * Sets the injected members of VelriRoFragment. Hilt_VelriRoFragment casts the app component to
 * this interface once it is attached.
 */
public interface VelriRoFragmentInjector {
    void injectVelriRoFragment(VelriRoFragment velriRoFragment);
}
