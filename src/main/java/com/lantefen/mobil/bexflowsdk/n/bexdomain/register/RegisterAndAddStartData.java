package com.lantefen.mobil.bexflowsdk.n.bexdomain.register;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.OTP;
import java.io.Serializable;

public class RegisterAndAddStartData implements Serializable {
    private OTP otp;

    public OTP getOtp() {
        return otp;
    }
}
