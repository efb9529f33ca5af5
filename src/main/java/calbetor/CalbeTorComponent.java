package calbetor;

import com.lorberix.mea.pegasus.ui.giftcard.selection.preview.CalbeTorFragment;

/**
 * Sets the injected members of CalbeTorFragment. Hilt_CalbeTorFragment casts the app component to
 * this interface once it is attached.
 */
public interface CalbeTorComponent {
    void injectFragment(CalbeTorFragment calbeTorFragment);
}
