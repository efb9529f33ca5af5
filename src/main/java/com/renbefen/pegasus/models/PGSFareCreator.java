/*
 * Lets Android recreate PGSFare objects from a Parcel through its parcel constructor; newArray
 * returns an array of nulls.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PGSFareCreator implements Parcelable.Creator<PGSFare> {
    @Override
    public PGSFare createFromParcel(Parcel source) {
        return new PGSFare(source);
    }

    @Override
    public PGSFare[] newArray(int size) {
        return new PGSFare[size];
    }
}
