/*
 * SetPasswordBaseActivity casts its m9() result to this type to inject itself.
 */
package app.setpassword;

import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordActivity;

public interface SetPasswordInjector {
    void inject(SetPasswordActivity setPasswordActivity);
}
