package login;

import com.lorberix.mea.pegasus.ui.booking.signuplogin.SignupLoginFragment;

/**
 * Sets the injected members of SignupLoginFragment. Hilt_SignupLoginFragment casts the app
 * component to this interface once it is attached.
 */
public interface SignupLoginComponent {
    void injectSignupLoginFragment(SignupLoginFragment signupLoginFragment);
}
