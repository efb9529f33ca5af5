package com.lantefen.mobil.bexflowsdk.n.bexdomain.reset;

import java.io.Serializable;

public class ResetPasswordPhoneSelectData implements Serializable {
    private String smsId;
    private String userId;

    public String getSmsId() {
        return smsId;
    }

    public String getUserId() {
        return userId;
    }
}
