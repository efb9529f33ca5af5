/*
 * Declares the member-injection method that supplies a ProfileActivity's dependencies.
 */
package app.membership.points;

import com.lorberix.mea.pegasus.ui.membership.profile.ProfileActivity;

public interface ProfileActivityInjector {

    void inject(ProfileActivity profileActivity);
}
