package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.payment.VerifyData;

public class RegisterAndAddVerifyResponse extends BaseResponse {
    private VerifyData data;

    public VerifyData getData() {
        return data;
    }
}
