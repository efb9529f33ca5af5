package com.lantefen.mobil.bexflowsdk.n.bexdomain.installment;

import java.io.Serializable;

/**
 * The installment options of one card (or of a card BIN).
 */
public class InstallmentList implements Serializable {
    private String cardId;
    private Installment[] installments;

    public String getCardId() {
        return cardId;
    }

    public Installment[] getInstallments() {
        return installments;
    }
}
