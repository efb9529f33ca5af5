/*
 * Writes the given MemberProfileEditPresenter straight into the fragment's presenter field,
 * replacing any earlier presenter without checks.
 */
package app.membership.profileedit;

import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passengerinfo.PassengerInfoFragment;

public final class PassengerInfoMembersInjector {
  public static void injectPresenter(PassengerInfoFragment instance,
      MemberProfileEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
