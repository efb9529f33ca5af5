package pointstatus;

import com.lorberix.mea.pegasus.ui.membership.pointstatus.PointStatusFragment;

/**
 * Sets the injected members of PointStatusFragment. Hilt_PointStatusFragment casts the app
 * component to this interface once it is attached.
 */
public interface PointStatusComponent {
    void injectFragment(PointStatusFragment pointStatusFragment);
}
