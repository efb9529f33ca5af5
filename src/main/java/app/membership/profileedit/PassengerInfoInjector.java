/*
 * One-method contract that takes a PassengerInfoFragment and sets its injectable members.
 */
package app.membership.profileedit;

import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passengerinfo.PassengerInfoFragment;

public interface PassengerInfoInjector {
    void injectFragment(PassengerInfoFragment fragment);
}
