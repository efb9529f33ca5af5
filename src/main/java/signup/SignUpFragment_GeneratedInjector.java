package signup;

import com.lorberix.mea.pegasus.ui.membership.signup.SignUpFragment;

/**
 * Sets the injected members of SignUpFragment. Hilt_SignUpFragment casts the app component to this
 * interface once it is attached.
 */
public interface SignUpFragment_GeneratedInjector {
    void injectFragment(SignUpFragment signUpFragment);
}
