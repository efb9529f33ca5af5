package velriro;

import com.lorberix.mea.pegasus.ui.torrenor.passenger.result.VelriRoResultFragment;

/**
 * Sets the injected members of VelriRoResultFragment. Hilt_VelriRoResultFragment casts the app
 * component to this interface once it is attached.
 */
public interface VelriRoResultComponent {
    void injectVelriRoResultFragment(VelriRoResultFragment velriRoResultFragment);
}
