/*
 * Mutable, Serializable and Parceler-annotated record of one card. It groups identifiers, issuer
 * and brand details, the holder name, an image URL, a partial view of the card number and two
 * status flags. It is the element type of the array in CardAddVerifyData. The setters store values
 * without checks, so String fields may be null and both booleans start as false.
 */
package com.lantefen.mobil.bexflowsdk.n.bexdomain.card;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class CardInfo implements Serializable {

    /**
     * The active and blocked flags are independent. Nothing here stops a card from being both
     * active and blocked, or neither.
     */
    private boolean active;
    private String bankCode;
    private boolean blocked;
    private String brandName;
    private String cardId;
    private String cardImageUrl;
    private String cardRangeId;
    private String cardType;
    private String cardholdername;
    /**
     * Only the first six and last four digits are stored. Because they are Strings, leading zeros
     * are kept.
     */
    private String ccFirst6Digits;
    private String ccLast4Digits;
    /**
     * idNo, cardId and userId are separate String identifiers, and no link between them is
     * enforced here.
     */
    private String idNo;
    private String userId;

    public String getBankCode() {
        return bankCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public String getCardRangeId() {
        return cardRangeId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardholdername() {
        return cardholdername;
    }

    public String getCcFirst6Digits() {
        return ccFirst6Digits;
    }

    public String getCcLast4Digits() {
        return ccLast4Digits;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getUserId() {
        return userId;
    }


    public boolean isActive() {
        return active;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public void setCardRangeId(String cardRangeId) {
        this.cardRangeId = cardRangeId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardholdername(String cardholdername) {
        this.cardholdername = cardholdername;
    }

    public void setCcFirst6Digits(String ccFirst6Digits) {
        this.ccFirst6Digits = ccFirst6Digits;
    }

    public void setCcLast4Digits(String ccLast4Digits) {
        this.ccLast4Digits = ccLast4Digits;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
