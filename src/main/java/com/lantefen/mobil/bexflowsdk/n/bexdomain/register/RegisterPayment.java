package com.lantefen.mobil.bexflowsdk.n.bexdomain.register;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.login.MerchantProfile;
import java.io.Serializable;

public class RegisterPayment implements Serializable {
    private String amount;
    private MerchantProfile merchantProfile;

    public String getAmount() {
        return amount;
    }

    public MerchantProfile getMerchantProfile() {
        return merchantProfile;
    }
}
