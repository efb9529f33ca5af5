package com.lantefen.mobil.bexflowsdk.n.bexdomain.login;

import java.io.Serializable;

public class MerchantProfile implements Serializable {
    private String name;
    private String logoUrl;

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
