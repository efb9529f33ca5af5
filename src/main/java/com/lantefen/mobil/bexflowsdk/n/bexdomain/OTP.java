/*
 * Mutable, Serializable and Parceler-annotated holder for a one-time-code challenge. It holds the
 * bank and card details, a msisdn, the expected code's length and type, an expiry value and a
 * reference number. OtpPS extends it with installment fields, and CardAddData carries one as its
 * reply. The setters store values without checks, so readers must handle null Strings and zero
 * ints.
 */
package com.lantefen.mobil.bexflowsdk.n.bexdomain;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class OTP implements Serializable {
    private String bank;
    private String cardBrandName;
    /**
     * Only the first six and last four card digits are held here, both as text.
     */
    private String cardFirst6;
    private String cardImageUrl;
    private String cardLast4;
    /**
     * This int has no unit attached. It is 0 when never set, and readers cannot tell that apart
     * from an explicit zero.
     */
    private int expirationTime;
    private String msisdn;
    /**
     * The expected code length is 0 when never set.
     */
    private int otpCodeLength;
    private String otpCodeType;
    private String refNum;

    public String getBank() {
        return bank;
    }

    public String getCardBrandName() {
        return cardBrandName;
    }

    public String getCardFirst6() {
        return cardFirst6;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public String getCardLast4() {
        return cardLast4;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public int getOtpCodeLength() {
        return otpCodeLength;
    }

    public String getOtpCodeType() {
        return otpCodeType;
    }

    public String getRefNum() {
        return refNum;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setCardBrandName(String cardBrandName) {
        this.cardBrandName = cardBrandName;
    }

    public void setCardFirst6(String cardFirst6) {
        this.cardFirst6 = cardFirst6;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public void setCardLast4(String cardLast4) {
        this.cardLast4 = cardLast4;
    }

    public void setExpirationTime(int expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOtpCodeLength(int otpCodeLength) {
        this.otpCodeLength = otpCodeLength;
    }

    public void setOtpCodeType(String otpCodeType) {
        this.otpCodeType = otpCodeType;
    }

    public void setRefNum(String refNum) {
        this.refNum = refNum;
    }
}
