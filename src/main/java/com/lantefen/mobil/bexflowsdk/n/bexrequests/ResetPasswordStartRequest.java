package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

public class ResetPasswordStartRequest implements Serializable {
    private String userIdentifier;

    public ResetPasswordStartRequest(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }
}
