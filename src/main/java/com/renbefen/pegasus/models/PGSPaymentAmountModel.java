/*
 * Holds the amount due in one currency, with a total, a total without seat and catering fees, and
 * a list of fare details, and carries it across components as a Parcelable. The parcel constructor
 * reads fields in the same order writeToParcel writes them.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class PGSPaymentAmountModel implements Parcelable {
    public String currency;
    public double total;
    public double total_without_seat_and_catering_fee;
    public List<PGSFareDetail> payment_details;

    public PGSPaymentAmountModel() {
    }

    /**
     * Sets only total and currency; total_without_seat_and_catering_fee stays 0.0 and
     * payment_details stays null.
     */
    public PGSPaymentAmountModel(double total, String currency) {
        this.total = total;
        this.currency = currency;
    }

    protected PGSPaymentAmountModel(Parcel in) {
        currency = in.readString();
        total = in.readDouble();
        total_without_seat_and_catering_fee = in.readDouble();
        payment_details = new ArrayList<>();
        // A new list is created first because readTypedList fills an existing list rather than
        // returning one.
        in.readTypedList(payment_details, PGSFareDetail.CREATOR);
        // An empty list is turned into null, so a model parcelled with an empty list comes back
        // with null here.
        if (payment_details.isEmpty()) payment_details = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeDouble(total);
        dest.writeDouble(total_without_seat_and_catering_fee);
        dest.writeTypedList(payment_details);
    }

    public static final Creator<PGSPaymentAmountModel> CREATOR = new Creator<PGSPaymentAmountModel>() {
        @Override
        public PGSPaymentAmountModel createFromParcel(Parcel in) {
            return new PGSPaymentAmountModel(in);
        }

        @Override
        public PGSPaymentAmountModel[] newArray(int size) {
            return new PGSPaymentAmountModel[size];
        }
    };
}
