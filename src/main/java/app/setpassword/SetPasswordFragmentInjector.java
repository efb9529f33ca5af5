/*
 * Single-method interface for injecting dependencies into a SetPasswordFragment.
 */
package app.setpassword;

import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordFragment;

public interface SetPasswordFragmentInjector {
    void inject(SetPasswordFragment setPasswordFragment);
}
