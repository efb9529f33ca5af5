/*
 * Declares the member-injection method for PasswordSavedFragment instances.
 */
package app.signup;

import com.lorberix.mea.pegasus.ui.booking.signuplogin.modal.PasswordSavedFragment;

public interface PasswordSavedFragmentInjector {

    void inject(PasswordSavedFragment passwordSavedFragment);
}
