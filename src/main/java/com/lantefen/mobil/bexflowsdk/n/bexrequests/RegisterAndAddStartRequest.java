package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

/**
 * Registers the new account with its first card and starts paying with it.
 */
public class RegisterAndAddStartRequest implements Serializable {
    private String first6Digits;
    private String last4Digits;
    private String cvv;
    private String vpos;
    private RegisterRequest registerRequest;
    private boolean retry;

    public RegisterAndAddStartRequest(String first6Digits, String last4Digits, String cvv, String vpos, RegisterRequest registerRequest, boolean retry) {
        this.first6Digits = first6Digits;
        this.last4Digits = last4Digits;
        this.cvv = cvv;
        this.vpos = vpos;
        this.registerRequest = registerRequest;
        this.retry = retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }
}
