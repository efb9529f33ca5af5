package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.register.RegisterData;

public class RegisterResponse extends BaseResponse {
    private RegisterData data;

    public RegisterData getData() {
        return data;
    }
}
