package verification;

import com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationFragment;

/**
 * Sets the injected members of JaldeBexVerificationFragment. Hilt_JaldeBexVerificationFragment
 * casts the app component to this interface once it is attached.
 */
public interface BolPointVerificationComponent {
    void injectFragment(JaldeBexVerificationFragment jaldeBexVerificationFragment);
}
