package verification;

import com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationErrorFragment;

/**
 * Sets the injected members of JaldeBexVerificationErrorFragment.
 * Hilt_JaldeBexVerificationErrorFragment casts the app component to this interface once it is
 * attached.
 */
public interface BolPointVerificationErrorComponent {
    void injectFragment(JaldeBexVerificationErrorFragment jaldeBexVerificationErrorFragment);
}
