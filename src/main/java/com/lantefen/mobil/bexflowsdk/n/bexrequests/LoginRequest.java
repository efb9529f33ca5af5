package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

/**
 * The password travels URL-encoded.
 */
public class LoginRequest implements Serializable {
    private String username;
    private String password;
    private String deviceId;

    public LoginRequest(String username, String password, String deviceId) {
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
    }
}
