package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

public class RegisterAndAddVerifyRequest implements Serializable {
    private String otpCode;

    public RegisterAndAddVerifyRequest(String otpCode) {
        this.otpCode = otpCode;
    }
}
