/*
 * Holds one passenger of a booking and carries it between Android components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them, so the two must
 * change together. dateBirth is derived from birthdate by setDateVariables and travels in the
 * parcel as epoch milliseconds, while the seat travels only as its name. Equality and hashing look
 * at passenger_sequence alone.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.DateUtil;

public final class PGSPassengerInfo implements Parcelable {
    public String passenger_sequence;
    public String name;
    public String surname;
    public String gender;
    public String birthdate;
    public String ffid;
    public String parent_passenger_sequence;
    public boolean is_temporary_seat;

    public PGSSeat seat;

    public Date dateBirth;

    public PGSPassengerInfo() {
    }

    public PGSPassengerInfo(Parcel in) {
        passenger_sequence = in.readString();
        name = in.readString();
        surname = in.readString();
        gender = in.readString();
        birthdate = in.readString();
        ffid = in.readString();
        parent_passenger_sequence = in.readString();
        is_temporary_seat = in.readByte() == 1;

        // -1 marks a missing dateBirth, matching the value writeToParcel writes when dateBirth is
        // null.
        long time = in.readLong();
        if (time != -1)
            dateBirth = new Date(time);
        else
            dateBirth = null;

        // An empty name means no seat was written; otherwise a new PGSSeat is built carrying only
        // the name, so no other seat data is restored.
        String seatName = in.readString();
        if (!seatName.equals("")) {
            seat = new PGSSeat();
            seat.setName(seatName);
        }
    }

    /**
     * Fills dateBirth from the birthdate string with a time of 00:00, so birthdate must already be
     * set when this is called.
     */
    public void setDateVariables() {
        dateBirth = DateUtil.parseDateTime(birthdate, "00:00");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(passenger_sequence);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(gender);
        dest.writeString(birthdate);
        dest.writeString(ffid);
        dest.writeString(parent_passenger_sequence);
        dest.writeByte((byte) (is_temporary_seat ? 1 : 0));

        dest.writeLong(dateBirth != null ? dateBirth.getTime() : -1);

        if (seat == null)
            dest.writeString("");
        else
            dest.writeString(seat.getName());
    }

    public static final Parcelable.Creator<PGSPassengerInfo> CREATOR = new Parcelable.Creator<PGSPassengerInfo>() {
        public PGSPassengerInfo createFromParcel(Parcel in) {
            return new PGSPassengerInfo(in);
        }

        public PGSPassengerInfo[] newArray(int size) {
            return new PGSPassengerInfo[size];
        }
    };

    /**
     * Two passengers are equal when their passenger_sequence strings match, and two nulls count as
     * a match; every other field is ignored, and hashCode uses the same single field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PGSPassengerInfo)) return false;
        String other = ((PGSPassengerInfo) o).passenger_sequence;
        return passenger_sequence == null ? other == null : passenger_sequence.equals(other);
    }

    @Override
    public int hashCode() {
        return passenger_sequence != null ? passenger_sequence.hashCode() : 0;
    }
}
