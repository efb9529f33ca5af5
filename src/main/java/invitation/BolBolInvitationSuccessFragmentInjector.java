package invitation;

import com.lorberix.mea.pegasus.ui.membership.invitation.success.BolBolInvitationSuccessFragment;

/**
 * Sets the injected members of BolBolInvitationSuccessFragment.
 * Hilt_BolBolInvitationSuccessFragment casts the app component to this interface once it is
 * attached.
 */
public interface BolBolInvitationSuccessFragmentInjector {
    void inject(BolBolInvitationSuccessFragment bolBolInvitationSuccessFragment);
}
