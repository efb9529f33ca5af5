package com.lantefen.mobil.bexflowsdk.n.bexrequests;

import java.io.Serializable;

/**
 * The installment options of a card being registered, by its first six digits.
 */
public class InstallmentFrRegRequest implements Serializable {
    private String bin;

    public InstallmentFrRegRequest(String bin) {
        this.bin = bin;
    }
}
