/*
 * Lets Android recreate PGSContact objects from a Parcel by calling its parcel constructor;
 * newArray returns an array of nulls.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PGSContactCreator implements Parcelable.Creator<PGSContact> {
    @Override
    public PGSContact createFromParcel(Parcel source) {
        return new PGSContact(source);
    }

    @Override
    public PGSContact[] newArray(int size) {
        return new PGSContact[size];
    }
}
