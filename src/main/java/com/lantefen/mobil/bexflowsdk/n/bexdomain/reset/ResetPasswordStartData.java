package com.lantefen.mobil.bexflowsdk.n.bexdomain.reset;

import java.io.Serializable;

/**
 * Where the reset code went: by SMS (smsId, phoneNumber), by e-mail (emailId, email), or neither, when
 * the user picks one of phoneList first.
 */
public class ResetPasswordStartData implements Serializable {
    private boolean tcknNotMandatory;
    private boolean smsSent;
    private boolean emailSent;
    private String smsId;
    private String emailId;
    private String userId;
    private String phoneNumber;
    private String email;
    private Phone[] phoneList;

    public boolean isTcknNotMandatory() {
        return tcknNotMandatory;
    }

    public boolean isSmsSent() {
        return smsSent;
    }

    public boolean isEmailSent() {
        return emailSent;
    }

    public String getSmsId() {
        return smsId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public Phone[] getPhoneList() {
        return phoneList;
    }
}
