/*
 * Declares the one method a component uses to fill in ProfileDetailsActivity's injected members.
 */
package app.membership.profile;

import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsActivity;

public interface ProfileDetailsActivityInjector {
  /**
   * Injects the dependencies
   */
  void inject(ProfileDetailsActivity profileDetailsActivity);
}
