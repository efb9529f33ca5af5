/*
 * Extends the base payment request with a campaign code, a campaign PIN and a paRes value, and
 * parcels these after all the base fields.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;

import unnamed.JsonKey;

public final class PGSPaymentRequestModel extends PGSPaymentBaseRequestModel {

    @JsonKey(value = "campaign_code")
    public String campaignCode;

    @JsonKey(value = "campaign_pin_number")
    public String campaignPinNumber;

    /**
     * Has no JsonKey annotation, unlike the two campaign fields above it.
     */
    public String paRes;

    public PGSPaymentRequestModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first, because the parcel constructor calls super(in)
        // before reading the three extra strings in this same order.
        super.writeToParcel(dest, flags);

        dest.writeString(campaignCode);
        dest.writeString(campaignPinNumber);
        dest.writeString(paRes);
    }

    protected PGSPaymentRequestModel(Parcel in) {
        super(in);

        campaignCode = in.readString();
        campaignPinNumber = in.readString();
        paRes = in.readString();
    }

    public static final Creator<PGSPaymentRequestModel> CREATOR = new Creator<PGSPaymentRequestModel>() {
        @Override
        public PGSPaymentRequestModel createFromParcel(Parcel in) {
            return new PGSPaymentRequestModel(in);
        }

        @Override
        public PGSPaymentRequestModel[] newArray(int size) {
            return new PGSPaymentRequestModel[size];
        }
    };
}
