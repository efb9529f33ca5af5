/*
 * Declares the single member-injection entry point for PassportInfoFragment instances.
 */
package app.checkin.passport;

import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport.PassportInfoFragment;

public interface PassportInfoFragmentInjector {

    void inject(PassportInfoFragment passportInfoFragment);
}
