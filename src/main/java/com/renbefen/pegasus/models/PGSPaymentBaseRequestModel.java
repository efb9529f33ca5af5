/*
 * Collects card, billing, amount, booking and invoice data for a payment request. Each private
 * field is sent under the JSON key in its JsonKey annotation and is reached through a setter and
 * getter pair. As a Parcelable, the parcel constructor reads the eighteen fields in the same order
 * writeToParcel writes them. PGSPaymentRequestModel appends its own fields after these by calling
 * super first in both directions.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonKey;

public class PGSPaymentBaseRequestModel implements Parcelable {
    /**
     * Month and year are kept as separate strings, and no format is checked in this class.
     */
    @JsonKey(value = "card_expire_month")
    private String cardExpireMonth;

    @JsonKey(value = "card_expire_year")
    private String cardExpireYear;

    @JsonKey(value = "card_number")
    private String cardNumber;

    @JsonKey(value = "card_holder")
    private String cardHolder;

    @JsonKey(value = "card_cvc")
    private String cardCvc;

    @JsonKey(value = "bill_address")
    private String billAddress;

    @JsonKey(value = "bill_state")
    private String billState;

    @JsonKey(value = "bill_postal_code")
    private String billPostalCode;

    @JsonKey(value = "payment_type_code")
    private String paymentTypeCode;

    /**
     * Held as a string, not a number; no numeric conversion happens in this class.
     */
    @JsonKey(value = "payment_amount")
    private String paymentAmount;

    @JsonKey(value = "currency")
    private String currency;

    /**
     * The only int field; it stays 0 when never set and goes through writeInt and readInt rather
     * than as a string.
     */
    @JsonKey(value = "installment_count")
    private int installmentCount;

    @JsonKey(value = "pnr")
    private String pnr;

    @JsonKey(value = "pnr_sequence")
    private String pnrSequence;

    @JsonKey(value = "company")
    private String company;

    @JsonKey(value = "invoice_address")
    private String invoiceAddress;

    @JsonKey(value = "tax_number")
    private String taxNumber;

    @JsonKey(value = "tax_office")
    private String taxOffice;

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every string field null and installmentCount at 0 until the setters fill them.
     */
    public PGSPaymentBaseRequestModel() {

    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding, removing or reordering a
     * field in only one of the two methods shifts every later read. PGSPaymentRequestModel calls
     * this first and then reads its own fields.
     */
    public PGSPaymentBaseRequestModel(Parcel in) {
        cardExpireMonth = in.readString();
        cardExpireYear = in.readString();
        cardNumber = in.readString();
        cardHolder = in.readString();
        cardCvc = in.readString();
        billAddress = in.readString();
        billState = in.readString();
        billPostalCode = in.readString();
        paymentTypeCode = in.readString();
        paymentAmount = in.readString();
        currency = in.readString();
        // Read with readInt to match writeInt; reading it any other way would misalign every field
        // after it.
        installmentCount = in.readInt();
        pnr = in.readString();
        pnrSequence = in.readString();
        company = in.readString();
        invoiceAddress = in.readString();
        taxNumber = in.readString();
        taxOffice = in.readString();
    }

    /**
     * Writes the fields in the order the parcel constructor reads them back, with installmentCount
     * as the one int among the strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardExpireMonth);
        dest.writeString(cardExpireYear);
        dest.writeString(cardNumber);
        dest.writeString(cardHolder);
        dest.writeString(cardCvc);
        dest.writeString(billAddress);
        dest.writeString(billState);
        dest.writeString(billPostalCode);
        dest.writeString(paymentTypeCode);
        dest.writeString(paymentAmount);
        dest.writeString(currency);
        dest.writeInt(installmentCount);
        dest.writeString(pnr);
        dest.writeString(pnrSequence);
        dest.writeString(company);
        dest.writeString(invoiceAddress);
        dest.writeString(taxNumber);
        dest.writeString(taxOffice);
    }

    /**
     * The setters and getters below only store and return their field, with no checks, trimming or
     * formatting.
     */
    public void setTaxOffice(String taxOffice) {
        this.taxOffice = taxOffice;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPnrSequence(String pnrSequence) {
        this.pnrSequence = pnrSequence;
    }

    public void setCardExpireMonth(String cardExpireMonth) {
        this.cardExpireMonth = cardExpireMonth;
    }

    public void setCardExpireYear(String cardExpireYear) {
        this.cardExpireYear = cardExpireYear;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setCardCvc(String cardCvc) {
        this.cardCvc = cardCvc;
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

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }

    public void setBillPostalCode(String billPostalCode) {
        this.billPostalCode = billPostalCode;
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

    public String getPnr() {
        return pnr;
    }

    public String getPnrSequence() {
        return pnrSequence;
    }

    public String getCardExpireMonth() {
        return cardExpireMonth;
    }

    public String getCardExpireYear() {
        return cardExpireYear;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCardCvc() {
        return cardCvc;
    }

    public String getBillAddress() {
        return billAddress;
    }

    public String getBillState() {
        return billState;
    }

    public String getBillPostalCode() {
        return billPostalCode;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public String getCompany() {
        return company;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getTaxOffice() {
        return taxOffice;
    }

    /**
     * Builds the base type only; a PGSPaymentRequestModel has to be rebuilt through its own
     * CREATOR so that its extra fields are read.
     */
    public static final Parcelable.Creator<PGSPaymentBaseRequestModel> CREATOR = new Parcelable.Creator<PGSPaymentBaseRequestModel>() {
        @Override
        public PGSPaymentBaseRequestModel createFromParcel(Parcel source) {
            return new PGSPaymentBaseRequestModel(source);
        }

        @Override
        public PGSPaymentBaseRequestModel[] newArray(int size) {
            return new PGSPaymentBaseRequestModel[size];
        }
    };
}
