package authbanner;

import com.lorberix.mea.pegasus.ui.membership.authbanner.AuthBannerFragment;

/**
 * Sets the injected members of AuthBannerFragment. Hilt_AuthBannerFragment casts the app component
 * to this interface once it is attached.
 */
public interface AuthBannerFragment_GeneratedInjector {
    void injectAuthBannerFragment(AuthBannerFragment authBannerFragment);
}
