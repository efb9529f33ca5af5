package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

public class RegisterRequest implements Serializable {
    private String username;
    private String password;
    private String tckn;
    private boolean turkishCitizen;
    private String phone;

    public RegisterRequest(String username, String password, String tckn, boolean turkishCitizen, String phone) {
        this.username = username;
        this.password = password;
        this.tckn = tckn;
        this.turkishCitizen = turkishCitizen;
        this.phone = phone;
    }
}
