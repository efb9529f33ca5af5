package membershipdetails;

import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.MembershipDetailsFragment;

/**
 * Sets the injected members of MembershipDetailsFragment. Hilt_MembershipDetailsFragment casts the
 * app component to this interface once it is attached.
 */
public interface MembershipDetailsFragmentInjector {
    void inject(MembershipDetailsFragment membershipDetailsFragment);
}
