package com.lantefen.mobil.bexflowsdk.n.bexdomain.register;

import java.io.Serializable;

public class RegisterLink implements Serializable {
    private String path;
    private String token;
    private RegisterReply reply;

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }

    public RegisterReply getReply() {
        return reply;
    }
}
