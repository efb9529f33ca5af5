/*
 * Holds five amounts from a cost breakdown, namely currency, payment, option, SMS and total, all
 * kept as strings rather than numbers. The public Parcel constructor and writeToParcel move the
 * five strings in the same order, and CREATOR lets Android rebuild an instance from a Parcel.
 */
package com.renbefen.pegasus.models.optionalsell;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ov;

public class PGSOptionalAmount implements Parcelable {

    @ov(a = "currency")
	private String currency;

    @ov(a = "payment_amount")
	private String paymentAmount;

    @ov(a = "option_amount")
	private String optionAmount;

    @ov(a = "sms_amount")
	private String smsAmount;

    @ov(a = "total_amount")
	private String totalAmount;

    /**
     * Public, unlike the Parcel constructors of the other Parcelable models here, so callers may
     * build one directly from a Parcel; the read order must match writeToParcel or fields receive
     * each other's values.
     */
    public PGSOptionalAmount(Parcel in) {
        currency = in.readString();
        paymentAmount = in.readString();
        optionAmount = in.readString();
        smsAmount = in.readString();
        totalAmount = in.readString();
    }

    public static final Creator<PGSOptionalAmount> CREATOR = new Creator<PGSOptionalAmount>() {
        @Override
        public PGSOptionalAmount createFromParcel(Parcel in) {
            return new PGSOptionalAmount(in);
        }

        @Override
        public PGSOptionalAmount[] newArray(int size) {
            return new PGSOptionalAmount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the Parcel layout; a null string is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeString(paymentAmount);
        dest.writeString(optionAmount);
        dest.writeString(smsAmount);
        dest.writeString(totalAmount);
    }

    public String getCurrency() {
        return currency;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getOptionAmount() {
        return optionAmount;
    }

    public String getSmsAmount() {
        return smsAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
