/*
 * Declares the hook a component uses to inject an OtpFragment.
 */
package otp;

import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment;

public interface OtpFragmentInjector {
    void injectOtpFragment(OtpFragment otpFragment);
}
