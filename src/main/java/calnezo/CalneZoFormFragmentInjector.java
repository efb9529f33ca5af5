package calnezo;

import com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.CalneZoFormFragment;

/**
 * Sets the injected members of CalneZoFormFragment. Hilt_CalneZoFormFragment casts the app
 * component to this interface once it is attached.
 */
public interface CalneZoFormFragmentInjector {
    void inject(CalneZoFormFragment calneZoFormFragment);
}
