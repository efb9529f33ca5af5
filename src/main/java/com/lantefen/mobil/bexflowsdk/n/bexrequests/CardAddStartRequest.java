package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

/**
 * Starts adding a card: the digits the user typed and the identity (citizen or customer) number;
 * retry is set when the code is asked for again.
 */
public class CardAddStartRequest implements Serializable {
    private String first6Digits;
    private String last4Digits;
    private String cvv;
    private String identityNo;
    private boolean turkishCitizen;
    private boolean retry;

    public CardAddStartRequest(String first6Digits, String last4Digits, String cvv, String identityNo, boolean turkishCitizen, boolean retry) {
        this.first6Digits = first6Digits;
        this.last4Digits = last4Digits;
        this.cvv = cvv;
        this.identityNo = identityNo;
        this.turkishCitizen = turkishCitizen;
        this.retry = retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }
}
