/*
 * Collects eleven strings for a payment step: paRes, pnr, pnr sequence, payment type code, amount,
 * currency, company, invoice address, tax number, tax office and rule sequence. They are filled
 * one by one through setters after the public no-argument constructor, and there are no getters.
 * The object also round-trips through an Android Parcel, where writeToParcel writes the eleven
 * strings and the protected Parcel constructor reads them back in the same order.
 */
package com.renbefen.pegasus.models.optionalsell;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ov;

public class PGSOptionalTicket3DPaymentRequestModel implements Parcelable{

    @ov(a="paRes")
    private String paRes;
    @ov(a="pnr")
    private String pnr;
    @ov(a="pnr_sequence")
    private String pnrSequence;
    @ov(a="payment_type_code")
    private String paymentTypeCode;
    @ov(a="payment_amount")
    private String paymentAmount;
    @ov(a="currency")
    private String currency;
    @ov(a="company")
    private String company;
    @ov(a="invoice_address")
    private String invoiceAddress;
    @ov(a="tax_number")
    private String taxNumber;
    @ov(a="tax_office")
    private String taxOffice;
    @ov(a="rule_sequence")
    private String ruleSequence;

    /**
     * Leaves every field null; callers set only what they need, and any field left unset stays
     * null through parceling.
     */
    public PGSOptionalTicket3DPaymentRequestModel() {
    }

    /**
     * Reads in exactly the order of writeToParcel; a new field must go in at the same position in
     * both methods, or every later string shifts into the wrong field.
     */
    protected PGSOptionalTicket3DPaymentRequestModel(Parcel in) {
        paRes = in.readString();
        pnr = in.readString();
        pnrSequence = in.readString();
        paymentTypeCode = in.readString();
        paymentAmount = in.readString();
        currency = in.readString();
        company = in.readString();
        invoiceAddress = in.readString();
        taxNumber = in.readString();
        taxOffice = in.readString();
        ruleSequence = in.readString();
    }

    public static final Creator<PGSOptionalTicket3DPaymentRequestModel> CREATOR = new Creator<PGSOptionalTicket3DPaymentRequestModel>() {
        @Override
        public PGSOptionalTicket3DPaymentRequestModel createFromParcel(Parcel in) {
            return new PGSOptionalTicket3DPaymentRequestModel(in);
        }

        @Override
        public PGSOptionalTicket3DPaymentRequestModel[] newArray(int size) {
            return new PGSOptionalTicket3DPaymentRequestModel[size];
        }
    };

    /**
     * Flags are ignored since every field is a plain string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paRes);
        dest.writeString(pnr);
        dest.writeString(pnrSequence);
        dest.writeString(paymentTypeCode);
        dest.writeString(paymentAmount);
        dest.writeString(currency);
        dest.writeString(company);
        dest.writeString(invoiceAddress);
        dest.writeString(taxNumber);
        dest.writeString(taxOffice);
        dest.writeString(ruleSequence);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Setters do no checking, so empty or null values are stored as given.
     */
    public void setPaRes(String paRes) {
        this.paRes = paRes;
    }

    public void setPnrSequence(String pnrSequence) {
        this.pnrSequence = pnrSequence;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setTaxOffice(String taxOffice) {
        this.taxOffice = taxOffice;
    }

    /**
     * ruleSequence is a String here while PGSOptionInfo holds it as an int, so copying it across
     * needs a conversion.
     */
    public void setRuleSequence(String ruleSequence) {
        this.ruleSequence = ruleSequence;
    }
}
