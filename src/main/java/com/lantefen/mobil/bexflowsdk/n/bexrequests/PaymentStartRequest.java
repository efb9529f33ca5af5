package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

/**
 * Starts paying with a saved card through the virtual POS of the chosen installment option.
 */
public class PaymentStartRequest implements Serializable {
    private String cardId;
    private String vpos;
    private boolean retry;

    public PaymentStartRequest(String cardId, String vpos, boolean retry) {
        this.cardId = cardId;
        this.vpos = vpos;
        this.retry = retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }
}
