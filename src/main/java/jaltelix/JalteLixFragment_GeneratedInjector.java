package jaltelix;

import com.lorberix.mea.pegasus.ui.booking.freeze.JalteLixFragment;

/**
 * Sets the injected members of JalteLixFragment. Hilt_JalteLixFragment casts the app component to
 * this interface once it is attached.
 */
public interface JalteLixFragment_GeneratedInjector {
    void injectJalteLixFragment(JalteLixFragment jalteLixFragment);
}
