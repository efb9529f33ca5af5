package privonex;

import com.lorberix.mea.pegasus.ui.booking.privoNex.PrivoNexFragment;

/**
 * Sets the injected members of PrivoNexFragment. Hilt_PrivoNexFragment casts the app component to
 * this interface once it is attached.
 */
public interface PrivoNexFragment_GeneratedInjector {
    void injectPrivoNexFragment(PrivoNexFragment privoNexFragment);
}
