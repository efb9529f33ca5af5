/*
 * Lets Android recreate PGSFareDetail objects from a Parcel through the protected parcel
 * constructor, reachable within the package.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

final class PGSFareDetailCreator implements Parcelable.Creator<PGSFareDetail> {
    @Override
    public PGSFareDetail createFromParcel(Parcel source) {
        return new PGSFareDetail(source);
    }

    @Override
    public PGSFareDetail[] newArray(int size) {
        return new PGSFareDetail[size];
    }
}
