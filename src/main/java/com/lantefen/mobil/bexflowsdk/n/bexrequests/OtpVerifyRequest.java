package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

public class OtpVerifyRequest implements Serializable {
    private String otpCode;

    public OtpVerifyRequest(String otpCode) {
        this.otpCode = otpCode;
    }
}
