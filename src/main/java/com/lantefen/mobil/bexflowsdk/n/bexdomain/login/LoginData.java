package com.lantefen.mobil.bexflowsdk.n.bexdomain.login;

import java.io.Serializable;

/**
 * What a sign-in gives the flow: the user's service path and token, and the reply with the user,
 * cards and merchant.
 */
public class LoginData implements Serializable {
    private String path;
    private String token;
    private LoginReply reply;

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }

    public LoginReply getReply() {
        return reply;
    }
}
