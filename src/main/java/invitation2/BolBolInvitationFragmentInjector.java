package invitation2;

import com.lorberix.mea.pegasus.ui.membership.invitation.ui.BolBolInvitationFragment;

/**
 * Sets the injected members of BolBolInvitationFragment. Hilt_BolBolInvitationFragment casts the
 * app component to this interface once it is attached.
 */
public interface BolBolInvitationFragmentInjector {
    void inject(BolBolInvitationFragment bolBolInvitationFragment);
}
