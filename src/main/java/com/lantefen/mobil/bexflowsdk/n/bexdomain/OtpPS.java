/*
 * Extends OTP with three String fields: the per-installment amount, the number of installments and
 * the total amount. It inherits Serializable from OTP and is itself annotated @Parcel. Amounts
 * stay as text, so no arithmetic or format checks happen here.
 */
package com.lantefen.mobil.bexflowsdk.n.bexdomain;

import org.parceler.Parcel;

@Parcel
public class OtpPS extends OTP {

    private String installmentAmount;
    private String numberOfInstallment;
    private String totalAmount;

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public String getNumberOfInstallment() {
        return numberOfInstallment;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public void setNumberOfInstallment(String numberOfInstallment) {
        this.numberOfInstallment = numberOfInstallment;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
