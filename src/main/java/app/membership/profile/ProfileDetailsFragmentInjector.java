/*
 * Declares the one method a component uses to fill in ProfileDetailsFragment's injected members.
 */
package app.membership.profile;

import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsFragment;

public interface ProfileDetailsFragmentInjector {
  /**
   * Injects the dependencies
   */
  void inject(ProfileDetailsFragment profileDetailsFragment);
}
