/*
 * Pairs a PGSCheckInSearchPassenger with a query string and a selected flag, and carries all three
 * through a Parcel. The Parcel constructor reads the passenger, then the query, then one flag
 * byte, mirroring writeToParcel. Wrappers built from a passenger start selected, with a null
 * query.
 */
package com.renbefen.pegasus.ui.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbefen.pegasus.models.PGSCheckInSearchPassenger;

import unnamed.CheckInSearchPassengerWrapperCreator;

public class PGSCheckInSearchPassengerWrapper implements Parcelable {
    public PGSCheckInSearchPassenger passenger;
    public String query;
    public boolean selected = true;

    public PGSCheckInSearchPassengerWrapper(PGSCheckInSearchPassenger passenger) {
        this.passenger = passenger;
    }

    public PGSCheckInSearchPassengerWrapper(Parcel source) {
        passenger = source.readParcelable(PGSCheckInSearchPassenger.class.getClassLoader());
        query = source.readString();
        // The flag byte is read last because writeToParcel writes it after the string, and any
        // nonzero value means selected.
        selected = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(passenger, flags);
        dest.writeString(query);
        dest.writeByte((byte) (selected ? 1 : 0));
    }


    /**
     * Android looks up this static field by name to recreate wrappers from a Parcel.
     */
    public static final Parcelable.Creator<PGSCheckInSearchPassengerWrapper> CREATOR = new CheckInSearchPassengerWrapperCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
