package com.lantefen.mobil.bexflowsdk.n.bexdomain.payment;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.OtpPS;
import java.io.Serializable;

public class PaymentStartData implements Serializable {
    private OtpPS otp;

    public OtpPS getOtp() {
        return otp;
    }
}
