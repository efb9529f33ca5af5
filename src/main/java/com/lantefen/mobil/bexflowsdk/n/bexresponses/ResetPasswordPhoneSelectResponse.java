package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.reset.ResetPasswordPhoneSelectData;

public class ResetPasswordPhoneSelectResponse extends BaseResponse {
    private ResetPasswordPhoneSelectData data;

    public ResetPasswordPhoneSelectData getData() {
        return data;
    }
}
