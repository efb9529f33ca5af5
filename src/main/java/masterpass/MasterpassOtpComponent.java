package masterpass;

import com.lorberix.mea.pegasus.ui.payment.masterpass.otp.MasterpassOtpFragment;

/**
 * Sets the injected members of MasterpassOtpFragment. Hilt_MasterpassOtpFragment casts the app
 * component to this interface once it is attached.
 */
public interface MasterpassOtpComponent {
    void inject(MasterpassOtpFragment masterpassOtpFragment);
}
