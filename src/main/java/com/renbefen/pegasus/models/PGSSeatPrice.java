/*
 * Pairs a seat sell code with its price and currency, and is parcelled so it can travel between
 * Android components.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public class PGSSeatPrice implements Parcelable {
    @JsonName(value = "type")
    private SeatSellCode type;

    @JsonName(value = "price")
    private double price;

    @JsonName(value = "currency")
    private String currency;

    /**
     * Mirrors writeToParcel: first the type as a nested Parcelable loaded with SeatSellCode's
     * class loader, then the double price, then the currency string.
     */
    protected PGSSeatPrice(Parcel parcel) {
        type = parcel.readParcelable(SeatSellCode.class.getClassLoader());
        price = parcel.readDouble();
        currency = parcel.readString();
    }

    public static final Creator<PGSSeatPrice> CREATOR = new Creator<PGSSeatPrice>() {
        @Override
        public PGSSeatPrice createFromParcel(Parcel in) {
            return new PGSSeatPrice(in);
        }

        @Override
        public PGSSeatPrice[] newArray(int size) {
            return new PGSSeatPrice[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Passes flag through so the nested SeatSellCode is written with the same flags as this
        // object.
        parcel.writeParcelable(type, flag);
        parcel.writeDouble(price);
        parcel.writeString(currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SeatSellCode getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
