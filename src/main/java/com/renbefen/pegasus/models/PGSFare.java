/*
 * Holds one fare: basis, class and tariff strings, a currency, total and adult amounts as doubles,
 * and an optional list of PGSFareDetail items, all public. It travels as a Parcelable, and
 * writeToParcel and the parcel constructor share one field order.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class PGSFare implements Parcelable {

    public String basis_name;

    public String basis_code;

    public String reservation_class;

    public String cabin_class;

    public String tariff_fare_sequence;

    public String currency;

    public double total_fare;

    public double adult_fare;

    public List<PGSFareDetail> total_fare_details;

    public PGSFare() {
    }

    public PGSFare(Parcel in) {
        this.basis_name = in.readString();
        this.basis_code = in.readString();
        this.reservation_class = in.readString();
        this.cabin_class = in.readString();
        this.tariff_fare_sequence = in.readString();
        this.currency = in.readString();
        this.total_fare = in.readDouble();
        this.adult_fare = in.readDouble();
        // readTypedList fills the given list, and a list written as null adds nothing, so the list
        // ends up empty and the check below turns it back into null. An empty but non-null list
        // therefore also returns as null: a fare with zero details arrives with total_fare_details
        // == null.
        this.total_fare_details = new ArrayList<>();
        in.readTypedList(this.total_fare_details, PGSFareDetail.CREATOR);
        if (this.total_fare_details.isEmpty()) {
            this.total_fare_details = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.basis_name);
        dest.writeString(this.basis_code);
        dest.writeString(this.reservation_class);
        dest.writeString(this.cabin_class);
        dest.writeString(this.tariff_fare_sequence);
        dest.writeString(this.currency);
        dest.writeDouble(this.total_fare);
        dest.writeDouble(this.adult_fare);
        dest.writeTypedList(this.total_fare_details);
    }

    public static final Parcelable.Creator<PGSFare> CREATOR = new PGSFareCreator();

}
