package com.lantefen.mobil.bexflowsdk.n.bexdomain.installment;

import java.io.Serializable;

/**
 * One installment option. Amounts are strings; extra is the virtual POS the option is paid through.
 */
public class Installment implements Serializable {
    private String numberOfInstallment;
    private String installmentAmount;
    private String totalAmount;
    private String extra;

    public String getNumberOfInstallment() {
        return numberOfInstallment;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getExtra() {
        return extra;
    }
}
