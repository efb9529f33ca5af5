package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

public class PaymentVerifyRequest implements Serializable {
    private String otpCode;

    public PaymentVerifyRequest(String otpCode) {
        this.otpCode = otpCode;
    }
}
