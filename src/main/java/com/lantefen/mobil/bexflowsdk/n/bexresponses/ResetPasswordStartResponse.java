package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.reset.ResetPasswordStartData;

public class ResetPasswordStartResponse extends BaseResponse {
    private ResetPasswordStartData data;

    public ResetPasswordStartData getData() {
        return data;
    }
}
