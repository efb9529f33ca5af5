/*
 * Declares the member-injection method for ProfileFragment instances.
 */
package app.membership.points;

import com.lorberix.mea.pegasus.ui.membership.profile.ProfileFragment;

public interface ProfileFragmentInjector {

    void inject(ProfileFragment profileFragment);
}
