/*
 * Enum of seat-map cell kinds (seat, aisle, empty), each with a display label, mapped by JsonName.
 * It parcels as ordinal plus label.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public enum  SeatType implements Parcelable {

    @JsonName(value="SEAT") SEAT("Seat"),
    @JsonName(value="AISLE") AISLE("Aisle"),
    @JsonName(value="EMPTY") EMPTY("Empty");

    private String type;

    SeatType(String type) {
       this.type = type;
    }

    public final String getName() {
        return type;
    }

    final void setType(String type) {
        this.type = type;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
        dest.writeString(type);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<SeatType> CREATOR = new Creator<SeatType>() {
        @Override
        public final SeatType createFromParcel(Parcel in) {
            // The constant is chosen by ordinal, then its shared label is overwritten with the
            // parcelled string. This affects every use of that constant.
            SeatType seatType = SeatType.values()[in.readInt()];
            seatType.setType(in.readString());
            return seatType;
        }

        @Override
        public final SeatType[] newArray(int size) {
            return new SeatType[size];
        }
    };
}
