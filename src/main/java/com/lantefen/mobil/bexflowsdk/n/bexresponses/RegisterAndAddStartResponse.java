package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.register.RegisterAndAddStartData;

public class RegisterAndAddStartResponse extends BaseResponse {
    private RegisterAndAddStartData data;

    public RegisterAndAddStartData getData() {
        return data;
    }
}
