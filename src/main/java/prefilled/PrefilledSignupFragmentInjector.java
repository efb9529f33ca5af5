package prefilled;

import com.lorberix.mea.pegasus.ui.booking.signuplogin.prefilledsignup.PrefilledSignupFragment;

/**
 * Sets the injected members of PrefilledSignupFragment. Hilt_PrefilledSignupFragment casts the app
 * component to this interface once it is attached.
 */
public interface PrefilledSignupFragmentInjector {
    void inject(PrefilledSignupFragment prefilledSignupFragment);
}
