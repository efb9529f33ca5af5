package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

/**
 * Sets the new password with the code sent by SMS or e-mail (verificationId names that message).
 */
public class ResetPasswordCompleteRequest implements Serializable {
    private String verificationId;
    private String code;
    private String tckn;
    private String userId;
    private String userIdentifier;
    private String newPassword;

    public ResetPasswordCompleteRequest(String verificationId, String code, String tckn, String userId, String userIdentifier, String newPassword) {
        this.verificationId = verificationId;
        this.code = code;
        this.tckn = tckn;
        this.userId = userId;
        this.userIdentifier = userIdentifier;
        this.newPassword = newPassword;
    }

    public String getTckn() {
        return tckn;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
