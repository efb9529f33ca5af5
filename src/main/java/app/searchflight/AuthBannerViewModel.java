package app.searchflight;

import com.lorberix.mea.pegasus.ui.reissue.ReissueFragment;

/**
 * Sets the injected members of ReissueFragment. Hilt_ReissueFragment casts the app component to
 * this interface once it is attached.
 */
public interface AuthBannerViewModel {
    void inject(ReissueFragment reissueFragment);
}
