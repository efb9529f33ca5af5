/*
 * Plain holder, annotated @Parcel for Parceler, of four Strings: kvkInformation,
 * promotionContract, status and userRegistrationContract. Unlike several sibling types it does not
 * implement Serializable, so it cannot be passed as a Serializable extra. The setters accept any
 * value, including null.
 */
package com.lantefen.mobil.bexflowsdk.n.bexdomain;

import org.parceler.Parcel;

@Parcel
public class ContractData {

    private String kvkInformation;
    private String promotionContract;
    private String status;
    private String userRegistrationContract;

    public String getKvkInformation() {
        return kvkInformation;
    }

    public String getPromotionContract() {
        return promotionContract;
    }

    public String getStatus() {
        return status;
    }

    public String getUserRegistrationContract() {
        return userRegistrationContract;
    }

    public void setKvkInformation(String kvkInformation) {
        this.kvkInformation = kvkInformation;
    }

    public void setPromotionContract(String promotionContract) {
        this.promotionContract = promotionContract;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserRegistrationContract(String userRegistrationContract) {
        this.userRegistrationContract = userRegistrationContract;
    }

}
