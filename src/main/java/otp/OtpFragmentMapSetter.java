/*
 * Stores a String-keyed map of SmsOtpPresenter in an OtpFragment's presenterMap field, replacing
 * its previous value.
 */
package otp;

import com.lorberix.mea.pegasus.ui.common.otp.OtpFragment;

import java.util.Map;

public final class OtpFragmentMapSetter {

    public static void setOtpFragmentMap(OtpFragment instance, Map<String, SmsOtpPresenter> map) {
        instance.presenterMap = map;
    }
}
