package changepassword;

import com.lorberix.mea.pegasus.ui.membership.settings.changepassword.ChangePasswordFragment;

/**
 * Sets the injected members of ChangePasswordFragment. Hilt_ChangePasswordFragment casts the app
 * component to this interface once it is attached.
 */
public interface ChangePasswordFragmentInjector {
    void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
