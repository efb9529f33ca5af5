/*
 * Seat map for a flight: rows of seats plus a price list. Both are bound through JsonField and
 * parcelled as typed lists.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.JsonField;

public class PGSSeatDetails implements Parcelable {
    public static final Parcelable.Creator<PGSSeatDetails> CREATOR = new Parcelable.Creator<PGSSeatDetails>() {
        @Override
        public PGSSeatDetails createFromParcel(Parcel source) {
            return new PGSSeatDetails(source);
        }

        @Override
        public PGSSeatDetails[] newArray(int size) {
            return new PGSSeatDetails[size];
        }
    };
    /**
     * PGSSeatRow and PGSSeatPrice each need a CREATOR, because the Parcel constructor rebuilds
     * both lists with them.
     */
    @JsonField("seat_list")
    private ArrayList<PGSSeatRow> seatList;
    @JsonField("seat_price_list")
    private ArrayList<PGSSeatPrice> seatPriceList;

    /**
     * Rows are read before prices, the same order writeToParcel uses. A list that was written as
     * null is read back as null.
     */
    protected PGSSeatDetails(Parcel in) {
        this.seatList = in.createTypedArrayList(PGSSeatRow.CREATOR);
        this.seatPriceList = in.createTypedArrayList(PGSSeatPrice.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(seatList);
        dest.writeTypedList(seatPriceList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<PGSSeatRow> getSeatList() {
        return seatList;
    }

    public ArrayList<PGSSeatPrice> getSeatPriceList() {
        return seatPriceList;
    }
}
