/*
 * Provides a static setter that puts a string-keyed map of passport form presenters into a
 * PassportInfoFragment's formPresenterMap field, replacing any earlier value.
 */
package app.checkin.passport;

import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.passport.PassportInfoFragment;

import java.util.Map;

public final class PassportInfoFields {

    public static void setFields(PassportInfoFragment passportInfoFragment, Map<String, PassportFormPresenter> map) {
        passportInfoFragment.formPresenterMap = map;
    }
}
