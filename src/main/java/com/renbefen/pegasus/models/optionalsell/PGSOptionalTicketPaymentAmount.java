/*
 * Holds a payment amount and its currency as two strings, which only the Parcel constructor
 * assigns and getters read. writeToParcel writes the amount, then the currency, and the
 * constructor reads them in that order; PGSOptionalPaymentResult reaches this type through CREATOR
 * when it reads its nested amount.
 */
package com.renbefen.pegasus.models.optionalsell;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ov;

public class PGSOptionalTicketPaymentAmount implements Parcelable {

    @ov(a = "payment_amount")
	private String paymentAmount;

    @ov(a = "currency")
	private String currency;

    /**
     * The only constructor is protected, so it can be called only from this package or from
     * subclasses.
     */
    protected PGSOptionalTicketPaymentAmount(Parcel in) {
        paymentAmount = in.readString();
        currency = in.readString();
    }

    public static final Creator<PGSOptionalTicketPaymentAmount> CREATOR = new Creator<PGSOptionalTicketPaymentAmount>() {
        @Override
        public PGSOptionalTicketPaymentAmount createFromParcel(Parcel in) {
            return new PGSOptionalTicketPaymentAmount(in);
        }

        @Override
        public PGSOptionalTicketPaymentAmount[] newArray(int size) {
            return new PGSOptionalTicketPaymentAmount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentAmount);
        dest.writeString(currency);
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getCurrency() {
        return currency;
    }
}
