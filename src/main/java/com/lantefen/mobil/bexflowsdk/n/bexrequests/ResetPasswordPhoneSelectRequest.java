package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

public class ResetPasswordPhoneSelectRequest implements Serializable {
    private String encrypt;
    private String userId;

    public ResetPasswordPhoneSelectRequest(String encrypt, String userId) {
        this.encrypt = encrypt;
        this.userId = userId;
    }
}
