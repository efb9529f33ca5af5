/*
 * Holds one seat assignment (seat, segment, passenger and seat sequence strings, ticketed and
 * package SSR flags, and an option date and time) and carries it across Android Parcel boundaries.
 * Each field carries a JsonName key, there are no setters, and values are read back through final
 * getters.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonName;

public final class PGSSeatInfo implements Parcelable {
    @JsonName(value = "seat")
    private String seat;
    @JsonName(value = "segment_sequence")
    private String segmentSequence;
    @JsonName(value = "passenger_sequence")
    private String passengerSequence;
    @JsonName(value = "seat_sequence")
    private String seatSequence;
    @JsonName(value = "is_ticketed")
    private boolean ticketed;
    @JsonName(value = "is_package_ssr")
    private boolean packageSSR;
    @JsonName(value = "option_date")
    private String optionDate;
    @JsonName(value = "option_time")
    private String optionTime;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering one side without the
     * other shifts every later value, so a string could be read where a flag byte was written.
     */
    PGSSeatInfo(Parcel parcel) {
        seat = parcel.readString();
        segmentSequence = parcel.readString();
        passengerSequence = parcel.readString();
        seatSequence = parcel.readString();
        // Each boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // here only 1 maps back to true.
        ticketed = parcel.readByte() == 1;
        packageSSR = parcel.readByte() == 1;
        optionDate = parcel.readString();
        optionTime = parcel.readString();
    }

    /**
     * Android uses this to rebuild instances; createFromParcel delegates to the package-private
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<PGSSeatInfo> CREATOR = new Creator<PGSSeatInfo>() {
        @Override
        public PGSSeatInfo createFromParcel(Parcel in) {
            return new PGSSeatInfo(in);
        }

        @Override
        public PGSSeatInfo[] newArray(int size) {
            return new PGSSeatInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seat);
        parcel.writeString(segmentSequence);
        parcel.writeString(passengerSequence);
        parcel.writeString(seatSequence);
        parcel.writeByte((byte) (ticketed ? 1 : 0));
        parcel.writeByte((byte) (packageSSR ? 1 : 0));
        parcel.writeString(optionDate);
        parcel.writeString(optionTime);
    }

    public final String getSeat() {
        return seat;
    }

    public final String getSegmentSequence() {
        return segmentSequence;
    }

    public final String getPassengerSequence() {
        return passengerSequence;
    }

    public final String getSeatSequence() {
        return seatSequence;
    }

    public final boolean isTicketed() {
        return ticketed;
    }

    public final boolean isPackageSSR() {
        return packageSSR;
    }

    public final String getOptionDate() {
        return optionDate;
    }

    public final String getOptionTime() {
        return optionTime;
    }
}
