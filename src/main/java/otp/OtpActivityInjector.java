/*
 * Declares the hook a component uses to inject an OtpActivity.
 */
package otp;

import com.lorberix.mea.pegasus.ui.common.otp.OtpActivity;

public interface OtpActivityInjector {
    void injectOtpActivity(OtpActivity otpActivity);
}
