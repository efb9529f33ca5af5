package membership;

import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname.MembershipInfoEditFragment;

/**
 * Sets the injected members of MembershipInfoEditFragment. Hilt_MembershipInfoEditFragment casts
 * the app component to this interface once it is attached.
 */
public interface MembershipComponent {
    void injectMembershipInfoEditFragment(MembershipInfoEditFragment membershipInfoEditFragment);
}
