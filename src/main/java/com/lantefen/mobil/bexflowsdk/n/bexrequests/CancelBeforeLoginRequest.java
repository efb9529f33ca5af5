package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

/**
 * Cancels the payment before anyone signed in.
 */
public class CancelBeforeLoginRequest implements Serializable {
    private String ticketId;
    private String cancelReason;

    public CancelBeforeLoginRequest(String ticketId, String cancelReason) {
        this.ticketId = ticketId;
        this.cancelReason = cancelReason;
    }
}
