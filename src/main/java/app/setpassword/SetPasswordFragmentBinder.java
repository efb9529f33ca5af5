/*
 * Writes the given SetPasswordPresenter into a SetPasswordFragment's presenter field, replacing
 * any earlier one.
 */
package app.setpassword;

import com.lorberix.mea.pegasus.ui.membership.setpassword.SetPasswordFragment;

public final class SetPasswordFragmentBinder {
    public static void setOptions(SetPasswordFragment instance, SetPasswordPresenter options) {
        instance.presenter = options;
    }
}
