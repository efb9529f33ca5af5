package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

/**
 * The installment options of each saved card.
 */
public class InstallmentRequest implements Serializable {
    private String[] cardIds;

    public InstallmentRequest(String[] cardIds) {
        this.cardIds = cardIds;
    }
}
