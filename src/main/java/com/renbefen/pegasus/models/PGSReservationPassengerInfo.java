package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A passenger of a reservation's passenger_list (PGSReservation).
 */
public final class PGSReservationPassengerInfo implements Parcelable {

    public String seq;
    public String name;
    public String surname;

    public PGSReservationPassengerInfo() {
    }

    PGSReservationPassengerInfo(Parcel in) {
        seq = in.readString();
        name = in.readString();
        surname = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(seq);
        dest.writeString(name);
        dest.writeString(surname);
    }

    public static final Creator<PGSReservationPassengerInfo> CREATOR = new Creator<PGSReservationPassengerInfo>() {
        @Override
        public PGSReservationPassengerInfo createFromParcel(Parcel source) {
            return new PGSReservationPassengerInfo(source);
        }

        @Override
        public PGSReservationPassengerInfo[] newArray(int size) {
            return new PGSReservationPassengerInfo[size];
        }
    };
}
