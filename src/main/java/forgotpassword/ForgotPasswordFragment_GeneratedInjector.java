package forgotpassword;

import com.lorberix.mea.pegasus.ui.membership.forgotpassword.ForgotPasswordFragment;

/**
 * Sets the injected members of ForgotPasswordFragment. Hilt_ForgotPasswordFragment casts the app
 * component to this interface once it is attached.
 */
public interface ForgotPasswordFragment_GeneratedInjector {
    void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
