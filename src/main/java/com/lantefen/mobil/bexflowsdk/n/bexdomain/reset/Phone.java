package com.lantefen.mobil.bexflowsdk.n.bexdomain.reset;

import java.io.Serializable;

/**
 * A phone number shown masked, and its encrypted value sent back when it is picked.
 */
public class Phone implements Serializable {
    private String phone;
    private String encrypt;

    public String getPhone() {
        return phone;
    }

    public String getEncrypt() {
        return encrypt;
    }
}
