package com.lantefen.mobil.bexflowsdk.n.bexdomain.payment;

import java.io.Serializable;

/**
 * A verified one-time code; with nonceAvailable the payment waits for the nonce to be approved.
 */
public class VerifyData implements Serializable {
    private boolean nonceAvailable;

    public boolean isNonceAvailable() {
        return nonceAvailable;
    }
}
