/*
 * A row of seats that is itself a list of PGSSeat, parcelled as a typed list.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PGSSeatRow extends ArrayList<PGSSeat> implements Parcelable {

    public PGSSeatRow() {
        super();
    }

    protected PGSSeatRow(Parcel in) {
        // readTypedList fills this list in place, building each element with PGSSeat.CREATOR; it
        // pairs with writeTypedList below, which writes the count and then each seat.
        in.readTypedList(this, PGSSeat.CREATOR);
    }

    public static final Creator<PGSSeatRow> CREATOR = new Creator<PGSSeatRow>() {
        @Override
        public PGSSeatRow createFromParcel(Parcel in) {
            return new PGSSeatRow(in);
        }

        @Override
        public PGSSeatRow[] newArray(int size) {
            return new PGSSeatRow[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeTypedList(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
