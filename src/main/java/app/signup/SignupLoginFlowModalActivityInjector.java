/*
 * Declares the member-injection entry point for SignupLoginFlowModalActivity instances.
 */
package app.signup;

import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.SignupLoginFlowModalActivity;

public interface SignupLoginFlowModalActivityInjector {

    void inject(SignupLoginFlowModalActivity signupLoginFlowModalActivity);
}
