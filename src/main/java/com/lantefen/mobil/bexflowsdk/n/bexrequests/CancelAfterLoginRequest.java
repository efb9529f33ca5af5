package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

/**
 * Cancels the payment after sign-in.
 */
public class CancelAfterLoginRequest implements Serializable {
    private String ticketId;
    private String cancelReason;

    public CancelAfterLoginRequest(String ticketId, String cancelReason) {
        this.ticketId = ticketId;
        this.cancelReason = cancelReason;
    }
}
